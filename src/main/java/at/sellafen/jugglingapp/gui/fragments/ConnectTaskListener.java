package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * A new ShareAchievementsTask is made per click, since an AsyncTask executes only once.
 */
class ConnectTaskListener implements View.OnClickListener{
    final AchievementsFragment fragment;

    ConnectTaskListener(AchievementsFragment achievementsFragment) {
        this.fragment = achievementsFragment;
    }

    @Override
    public void onClick(View v) {
        new ShareAchievementsTask(fragment).execute();
    }
}
