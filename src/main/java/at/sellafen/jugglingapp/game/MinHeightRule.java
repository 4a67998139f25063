package at.sellafen.jugglingapp.game;

public class MinHeightRule extends MinCountRule {
	public MinHeightRule(Setting setting) {
		super(setting);
	}

	@Override
	public void attach(Session session) {
		super.attach(session);
		ObservableNumber minHeight = session.getMinHeight();
		minHeight.addListener(this);
		observed.add(minHeight);

		// Evaluated at once, so the state is valid before any change arrives; before the first
		// catch the minimum is still its start value, no height, and the goal is not met.
		if (session.getCatches().getValue().intValue() > 0) onValueChanged(minHeight);
	}

	@Override
	public boolean isBlocked() {
		return blocked;
	}
}
