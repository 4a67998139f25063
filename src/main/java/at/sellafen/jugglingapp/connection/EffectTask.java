package at.sellafen.jugglingapp.connection;

import at.norvario.log.Log;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;
import at.sellafen.jugglingapp.ball.LedCommand;

import java.util.ArrayList;

/**
 * This sends effects to devices
 */
class EffectTask implements Runnable
{
	final BallManager manager;

	/**
	 * The effect to apply
	 */
	final LedCommand effectType;

	/**
	 * Data for the effect
	 */
	final Object[] args;

	EffectTask(BallManager outerInstance, LedCommand type, Object[] args)
	{
		this.manager = outerInstance;
		effectType = type;
		this.args = args;
	}//EffectTask(BallManager, LedCommand, Object[])

	/**
	 * Apply the task in the background
	 */
	@Override
	public void run()
	{
		//Apply to a selected device if possible
		if(manager.selectedBall != null)
		{
			// The selection is read when the thread runs, not when sendEffect was called.
			manager.applyEffect(effectType,manager.selectedBall,args);
		}//if(manager.selectedBall != null)
		//send to all connected devices if no device is selected
		else
		{
			ArrayList<SellafenBallDevice> balls = manager.bluetooth.getConnectedBalls();
			// After a full loop, count equals balls.size(). The log line shows both values so they can be
			// compared.
			int count = 0;
			for(SellafenBallDevice ball : balls)
			{
				count += 1;
				manager.applyEffect(effectType, ball, args);
			}//for(SellafenBallDevice ball : balls)
			Log.info(BallManager.logTag, "Number of times the effect was changed: " + count + " - Number of connected balls in the list: " + balls.size());
		}//if(manager.selectedBall != null)
	}//public void run()
}//class EffectTask implements Runnable
