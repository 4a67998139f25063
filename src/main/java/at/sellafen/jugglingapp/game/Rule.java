package at.sellafen.jugglingapp.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of game rules. Subclasses add each number they listen to into observed, so detach can
 * remove the listener again.
 */
public abstract class Rule implements NumberListener {
	protected Session session;
	protected boolean satisfied;
	protected boolean blocked;
	protected boolean oneShot;
	protected boolean limited;
	protected List observed = new ArrayList();

	protected Rule(boolean limited, boolean oneShot) {
		this.blocked = false;
		this.satisfied = false;

		this.limited = limited;
		this.oneShot = oneShot;
	}

	/**
	 * Any other key yields null, so callers must check the result.
	 */
	public static Rule create(Setting setting) {
		Rule rule = null;

		switch (setting.getKey()) {
			case BALLS:
				rule = new BallCountRule(setting);
				break;
			case CATCHES:
				rule = new CatchCountRule(setting);
				break;
			case DURATION:
				rule = new DurationRule(setting);
				break;
			case MIN_HEIGHT:
				rule = new MinHeightRule(setting);
				break;
			case HEIGHT_RANGE:
				rule = new HeightRangeRule(setting);
				break;
		}

		return rule;
	}

	/**
	 * Sets session this rule applies to
	 *
	 * @param session session to observe
	 */
	public void attach(Session session) {
		this.session = session;
	}

	/**
	 * Check if Rule still blocks
	 *
	 * @return true if it blocks, else false
	 */
	public boolean isBlocked() {
		// While the attached session runs, this never reports blocked; subclasses overriding it
		// lose that exemption.
		return session != null && session.isRunning()? false : blocked;
	}

	public boolean isOneShot() {
		return oneShot;
	}

	public boolean isSatisfied() {
		return satisfied;
	}

	/**
	 * Return true if a (user-)change of the watched values can alter blocked and satisfied
	 *
	 * @return the limited flag
	 */
	public boolean hasLimit() {
		return limited;
	}

	/**
	 * Removes the listeners and the reference to the attached session
	 */
	public void detach() {
		// Each entry must be an ObservableNumber, or this cast fails.
		for (Object num : observed) {
			((ObservableNumber)num).removeListener(this);
		}
		observed.clear();
		this.session = null;
	}
}
