package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Closes the setup screen by popping the back stack at once.
 */
class StartButtonClickListener implements View.OnClickListener {

    final HowtoReachGoalFragment owner;

    StartButtonClickListener(HowtoReachGoalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Stored now, since the screen below is rebuilt before this one pauses.
        owner.onPause();
        owner.getFragmentManager().popBackStackImmediate();
    }
}
