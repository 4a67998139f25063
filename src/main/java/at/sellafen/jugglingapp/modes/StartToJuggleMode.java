/*
 * Ready at once, sends no setup color on stop, and adds no per-catch goal logic.
 */
package at.sellafen.jugglingapp.modes;

public class StartToJuggleMode extends JugglingMode {

	private static final TrainingMode TRAINING_MODE = TrainingMode.eStartToJuggle;

	public StartToJuggleMode() {
		super(TRAINING_MODE);
		ready = true;
		config.sendColor = false;
	}

	@Override
	public void onTick(float height, int range, int catches, long duration) {
	}
}
