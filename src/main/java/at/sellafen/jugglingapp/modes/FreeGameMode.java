/*
 * Free-game mode: stop() sends no setup color, and its tick adds nothing.
 */
package at.sellafen.jugglingapp.modes;

public class FreeGameMode extends JugglingMode {

	private static final TrainingMode TRAINING_MODE = TrainingMode.eFreeGame;

	public FreeGameMode() {
		super(TRAINING_MODE);
		config.sendColor = false;
	}

	@Override
	protected void onTick(float height, int range, int catches, long duration) {

	}
}
