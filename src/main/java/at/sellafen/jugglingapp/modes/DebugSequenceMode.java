package at.sellafen.jugglingapp.modes;

import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.DeviceState;

public class DebugSequenceMode extends JugglingMode {
	private static final TrainingMode TRAINING_MODE = TrainingMode.eStartSequenceDebug;

	public DebugSequenceMode() {
		super(TRAINING_MODE);
		ready = true;
	}

	// deselects the ball and stops sensing on all balls
	private void resetBalls() {
		BallManager bm = BallManager.getInstance();
		bm.selectBall(null);
		bm.stopSensing();
	}

	@Override
	protected void onTick(float height, int range, int catches, long duration) {
	}

	@Override
	public void onStateChanged(DeviceState event) {
		if (event != null && event.getMode() != null) {
			switch (event.getMode()) {
				case eCatch:
					recordCatch(event);
					break;
				case eDrop:
					// Only a drop during play reports the dropping ball, stops, and stops sensing
					// on all balls.
					if (state == PlayState.ePlaying) {
						boolean result = allConditionsMet();
						stop();
						if (patternListener != null)
							patternListener.onFinish(result, event.getAddress());
						resetBalls();
					}
					break;
			}
		}
	}
}
