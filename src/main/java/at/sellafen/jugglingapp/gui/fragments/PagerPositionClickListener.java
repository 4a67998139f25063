/*
 * Turns a tap into a smooth page change in the achievements pager. Positions here count from 1, so
 * position 3 shows page index 2.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class PagerPositionClickListener implements View.OnClickListener {

    final AchievementsFragment fragment;
    final int position;

    PagerPositionClickListener(AchievementsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(position - 1, true);
    }
}
