package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the learning goal picker. LearnGoalFragment stores the goal in the shared state on pause,
 * and Back rebuilds the setup page, which reads it back.
 */
class LearnGoalClickListener implements View.OnClickListener {

    final LearnToJuggleFragment fragment;

    LearnGoalClickListener(LearnToJuggleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, new LearnGoalFragment(), "TAG_play_learn_fragment_goal")
                .addToBackStack("TAG_play_learn_fragment_goal")
                .commit();
    }
}
