/*
 * Opens ColorChangeFragment in the main container with a slide animation and puts the transaction
 * on the back stack, so back returns to the goal settings.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

class ReachGoalBallColorClickListener implements View.OnClickListener {

    final HowtoReachGoalFragment owner;

    ReachGoalBallColorClickListener(HowtoReachGoalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ColorChangeFragment newFrag = new ColorChangeFragment();
        Bundle bundle = new Bundle();

        // The same name restoreSettings uses as the key for the ball colour in the shared state;
        // the two flags pick the ball colour rather than the background.
        bundle.putString("ballColorName", "colorBall");
        bundle.putBoolean("changeBackgroundColor", false);
        bundle.putBoolean("changeBallColor", true);
        newFrag.setArguments(bundle);

        owner.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, newFrag, "TAG_play_reach_fragment_color")
                .addToBackStack("TAG_play_reach_fragment_color").commit();
    }

}
