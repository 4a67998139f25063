/*
 * On a tap, swaps the main container's screen for a new AllBallsColorFragment, built afresh each
 * time, and records the step on the back stack.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the effect screen for all connected balls at once.
 */
class AllBallsClickListener implements View.OnClickListener {

    final BallColorEffectFragment fragment;

    AllBallsClickListener(BallColorEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AllBallsColorFragment allBallsFragment = new AllBallsColorFragment();
        // The last two animations play when Back pops this entry, sliding the previous screen back
        // in from the left.
        fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, allBallsFragment, "TAG_ball_color_effect_all_fragment")
                .addToBackStack("TAG_ball_color_effect_all_fragment")
                .commit();
    }
}
