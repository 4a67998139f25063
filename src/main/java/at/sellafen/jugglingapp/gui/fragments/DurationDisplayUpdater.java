/*
 * Writes the round's formatted duration to the big counter, only in duration mode, and to the
 * adapter's latest time, then redraws row 0.
 */
package at.sellafen.jugglingapp.gui.fragments;

class DurationDisplayUpdater implements Runnable {

	final PlayBaseFragment base;

	DurationDisplayUpdater(PlayBaseFragment base){
		this.base = base;
	}

	@Override
	public void run() {

		if (PlayBaseFragment.counterMode == GameMode.eDuration) {
			base.bigCounterText.setText(base.roundState.duration);
		}
		base.roundAdapter.setLatestTime(base.roundState.duration);
		base.roundAdapter.notifyItemChanged(0);
	}
}
