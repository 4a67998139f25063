package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Click listener which cycles the goal mode and refreshes all round entries.
 *
 */
class GameStopClickListener implements View.OnClickListener{

    final PlayBaseFragment owner;

    GameStopClickListener(PlayBaseFragment b) {
        this.owner = b;
    }
    @Override
    public void onClick(View v) {
        // The mode is cycled first, so the refresh below redraws every row under the mode it
        // leaves.
        owner.cycleGoalMode();
        owner.roundAdapter.refreshAll();
    }

}
