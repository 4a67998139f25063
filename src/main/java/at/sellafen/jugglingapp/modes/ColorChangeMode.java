/*
 * Ready at once; the base class sends color-change commands on catches, and this tick adds
 * nothing.
 */
package at.sellafen.jugglingapp.modes;

public class ColorChangeMode extends JugglingMode {

	private static final TrainingMode TRAINING_MODE = TrainingMode.eColorChange;

	public ColorChangeMode() {
		super(TRAINING_MODE);
		ready = true;
	}

	@Override
	public void onTick(float height, int range, int catches, long duration) {
	}
}
