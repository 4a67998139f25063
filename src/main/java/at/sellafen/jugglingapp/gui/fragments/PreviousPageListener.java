/*
 * Moves the statistics pager one page to the left of the page it was created for, scrolling
 * smoothly.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Listener for the left arrow
 */
class PreviousPageListener implements View.OnClickListener {

	/**
	 * Fixed at creation. StatisticsFragment replaces this listener on every page change, so it
	 * follows the current page.
	 */
	final int					pageIndex;

	final StatisticsFragment	fragment;

	PreviousPageListener(final StatisticsFragment statisticsFragment, final int page) {
		this.fragment = statisticsFragment;
		this.pageIndex = page;
	}

	public void onClick(View v) {
		fragment.pager.setCurrentItem(pageIndex - 1, true);
	}
}
