/*
 * Tells the statistics adapter its data changed; StatisticsFragment.onUpdate posts it to the UI
 * thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

class RefreshViewRunnable implements Runnable {

	final StatisticsFragment	fragment;

	RefreshViewRunnable(final StatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.adapter.notifyDataSetChanged();
	}
}
