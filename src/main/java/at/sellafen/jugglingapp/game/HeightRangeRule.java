/*
 * Satisfied and unblocked while the session height range stays at or below the threshold; checked
 * on attach and on each change, and one-shot only when the threshold is positive.
 */
package at.sellafen.jugglingapp.game;

public class HeightRangeRule extends MinCountRule {
	public HeightRangeRule(Setting setting) {
		super(setting);
		this.oneShot = this.limited;
	}

	@Override
	public void attach(Session session) {
		super.attach(session);
		ObservableNumber heightRange = session.getHeightRange();
		heightRange.addListener(this);
		observed.add(heightRange);

		onValueChanged(heightRange);
	}

	@Override
	public void onValueChanged(ObservableNumber num) {
		satisfied = (num.getValue().doubleValue() <= threshold);
		blocked = !satisfied;
	}

	@Override
	public boolean isBlocked() {
		return blocked;
	}
}
