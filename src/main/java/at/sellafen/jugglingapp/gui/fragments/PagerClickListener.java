package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Click listener that moves the pager to the page after the given position.
 */
class PagerClickListener implements View.OnClickListener {

	final AchievementsFragment fragment;
	final int position;

	PagerClickListener(AchievementsFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The target is fixed at construction: always one past the given position, not the current
		// page.
		this.fragment.viewPager.setCurrentItem(this.position + 1, true);
	}

}
