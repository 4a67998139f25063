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
        // Paused once now, so its game is registered before the screen below is rebuilt.
        owner.getFragmentManager().beginTransaction().detach(owner).commitNow();
        owner.getFragmentManager().popBackStackImmediate();
    }
}
