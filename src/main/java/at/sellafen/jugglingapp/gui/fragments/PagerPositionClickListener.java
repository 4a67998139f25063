package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class PagerPositionClickListener implements View.OnClickListener {

    final AchievementsFragment adapter;
    final int position;

    PagerPositionClickListener(AchievementsFragment adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is shifted down by one before it is passed to the pager.
        adapter.viewPager.setCurrentItem(position - 1, true);
    }
}
