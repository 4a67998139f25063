/*
 * Jumps the statistics pager straight to page 3, the yesterday summary, scrolling smoothly. It
 * serves the left arrow until the first page selection replaces it.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Listener for the left arrow
 */
class ScrollToYesterdayListener implements View.OnClickListener {

	final StatisticsFragment	fragment;

	ScrollToYesterdayListener(final StatisticsFragment statisticsFragment) {
		this.fragment = statisticsFragment;
	}

	public void onClick(final View v) {
		fragment.pager.setCurrentItem(3, true);
	}
}
