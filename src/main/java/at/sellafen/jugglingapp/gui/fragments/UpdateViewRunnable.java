/*
 * Tells the statistics adapter its data changed; StatisticsFragment.onFinish posts it to the UI
 * thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

class UpdateViewRunnable implements Runnable {

	final StatisticsFragment	fragment;

	UpdateViewRunnable(final StatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.adapter.notifyDataSetChanged();
	}
}
