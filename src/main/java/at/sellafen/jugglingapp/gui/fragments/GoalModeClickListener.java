package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Click listener which cycles the goal mode and refreshes all round entries.
 *
 */
class GoalModeClickListener implements View.OnClickListener{

    final PlayBaseFragment owner;

    GoalModeClickListener(PlayBaseFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The mode is cycled first, so the refresh below redraws every row under the mode it
        // leaves.
        owner.cycleGoalMode();
        owner.roundAdapter.refreshAll();
    }

}
