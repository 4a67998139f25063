package at.sellafen.jugglingapp.connection;

import at.sellafen.jugglingapp.ball.SellafenBallDevice;
import at.sellafen.jugglingapp.ball.LightPreset;

/**
 * This sends light settings to devices
 */
class SetSettingTask implements Runnable
{
	final BallManager manager;

	/**
	 * The setting to apply
	 */
	final LightPreset setting;

	SetSettingTask(BallManager outerInstance, LightPreset lightSetting)
	{
		manager = outerInstance;
		setting = lightSetting;
	}//SetSettingTask(BallManager, LightPreset)

	@Override
	public void run()
	{
		// The selection is read when the thread runs, so a change after sendSetting decides the
		// targets.
		if(manager.selectedBall != null)
		{
			manager.selectedBall.sendLightEffect(setting);
		}//if(manager.selectedBall != null)
		else
			for(SellafenBallDevice ball : manager.bluetooth.getConnectedBalls())
			{
				ball.sendLightEffect(setting);
			}//for(SellafenBallDevice ball : manager.bluetooth.getConnectedBalls())
	}//public void run()
}//class SetSettingTask implements Runnable
