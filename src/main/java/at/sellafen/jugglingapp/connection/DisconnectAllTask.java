package at.sellafen.jugglingapp.connection;

import at.sellafen.jugglingapp.ball.SellafenBallDevice;

/**
 * This disconnects the selected ball or all balls in the list
 */
class DisconnectAllTask implements Runnable
{
	final BallManager manager;

	DisconnectAllTask(BallManager outerInstance)
	{
		manager = outerInstance;
	}//DisconnectAllTask(BallManager)

	/**
	 * This disconnects the selected ball or, if none is selected,<br>
	 * all connected balls one after another and requests a bluetooth restart.
	 */
	@Override
	public void run()
	{
		if(manager.selectedBall != null)
			manager.selectedBall.disconnect();
		else
		{
			// The adapter restart is requested only when every ball is disconnected, not for a
			// single selected ball.
			manager.restartingBluetooth = true;

			for(SellafenBallDevice ball : manager.bluetooth.getConnectedBalls())
			{
				try
				{
					// There is a 100 ms pause before each ball, so five balls take about 500 ms.
					// An interrupt is printed and the disconnect still happens.
					Thread.sleep(100);
				}//try
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}//catch(InterruptedException)
				ball.disconnect();
			}//for(SellafenBallDevice ball : manager.bluetooth.getConnectedBalls())
		}//if(manager.selectedBall != null)
	}//public void run()
}//class DisconnectAllTask implements Runnable
