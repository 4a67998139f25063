package at.sellafen.jugglingapp.game;

/**
 * Rule that holds when a value is greater or equal than threshold
 */
public abstract class MinCountRule extends Rule {
	protected int threshold = 0;

	public MinCountRule(Setting setting) {
		// Limited only for a positive threshold. With threshold 0, every value from 0 up is
		// satisfied.
		super((Integer)setting.getValue() > 0, false);
		threshold = (Integer)setting.getValue();
	}

	@Override
	public void onValueChanged(ObservableNumber num) {
		satisfied = (num.getValue().doubleValue() >= threshold);
		blocked = !satisfied;
	}
}
