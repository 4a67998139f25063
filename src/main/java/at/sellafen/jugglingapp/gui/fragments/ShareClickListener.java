package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * A new ShareAchievementsTask is made per click, since an AsyncTask executes only once.
 */
class ShareClickListener implements View.OnClickListener{
    final AchievementsFragment fragment;

    ShareClickListener(AchievementsFragment achievementsFragment) {
        this.fragment = achievementsFragment;
    }

    @Override
    public void onClick(View v) {
        new ShareAchievementsTask(fragment).execute();
    }
}
