package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Does the same as the start button: pops the back stack at once.
 */
class PlayRowClickListener implements View.OnClickListener {

    final HowtoReachGoalFragment owner;

    PlayRowClickListener(HowtoReachGoalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Paused once now, so its game is registered before the screen below is rebuilt.
        owner.getFragmentManager().beginTransaction().detach(owner).commitNow();
        owner.getFragmentManager().popBackStackImmediate();
    }
}
