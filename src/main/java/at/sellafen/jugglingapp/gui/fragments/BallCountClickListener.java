/*
 * Moves from the reach-your-goal setup page to a fresh BallCountFragment, replacing whatever the
 * main container shows.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens BallCountFragment, which stores the count under "numberBalls" for restoreSettings to read
 * back.
 */
class BallCountClickListener implements View.OnClickListener {

    final HowtoReachGoalFragment owner;

    BallCountClickListener(HowtoReachGoalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BallCountFragment newFrag = new BallCountFragment();

        // Adding the step to the back stack is what lets Back bring the setup page back, with the
        // last two animations sliding it in from the left.
        owner.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, newFrag, "TAG_play_reach_fragment_balls")
                .addToBackStack("TAG_play_reach_fragment_balls").commit();
    }
}
