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
        fragment.getFragmentManager().popBackStackImmediate();
    }
}
