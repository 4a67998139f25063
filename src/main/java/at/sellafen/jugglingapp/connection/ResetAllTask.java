package at.sellafen.jugglingapp.connection;

import at.sellafen.jugglingapp.ball.SellafenBallDevice;

import java.util.ArrayList;

/**
 * This quietly disconnects all connected balls
 */
class ResetAllTask implements Runnable
{
	final BallManager manager;

	ResetAllTask(BallManager outerInstance)
	{
		manager = outerInstance;
	}//ResetAllTask(BallManager)

	@Override
	public void run()
	{
		ArrayList<SellafenBallDevice> balls = manager.bluetooth.getConnectedBalls();
		// A null list is tolerated. The balls are disconnected quietly, one after another, with no
		// pause between them.
		if(balls != null)
			for(SellafenBallDevice ball : balls)
				ball.disconnectQuietly();
	}//public void run()
}//class ResetAllTask implements Runnable
