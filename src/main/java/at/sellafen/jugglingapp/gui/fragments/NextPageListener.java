/*
 * Moves the statistics pager one page to the right of the page it was created for, scrolling
 * smoothly.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Listener for the right arrow
 */
class NextPageListener implements View.OnClickListener {

	/**
	 * Fixed at creation. StatisticsFragment.onPageSelected builds a new listener for every page
	 * selected.
	 */
	final int					pageIndex;

	final StatisticsFragment	fragment;

	NextPageListener(final StatisticsFragment statisticsFragment, final int page) {
		this.fragment = statisticsFragment;
		this.pageIndex = page;
	}

	public void onClick(View v) {
		fragment.pager.setCurrentItem(pageIndex + 1, true);
	}
}
