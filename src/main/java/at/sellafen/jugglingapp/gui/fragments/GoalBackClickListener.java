package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Pops the back stack at once, so the goal is stored by onPause.
 */
class GoalBackClickListener implements View.OnClickListener {

    final LearnGoalFragment fragment;

    GoalBackClickListener(LearnGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Go back.
        // Stored now, since the screen below is rebuilt before this one pauses.
        fragment.onPause();
        fragment.getFragmentManager().popBackStackImmediate();
    }
}
