/*
 * On a tap, puts a new DurationFragment in the main container in place of the reach-your-goal
 * setup page.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens DurationFragment, which stores "numberDurationMin" and "numberDurationSec" for
 * restoreSettings to read back.
 */
class DurationClickListener implements View.OnClickListener {

    final HowtoReachGoalFragment owner;

    DurationClickListener(HowtoReachGoalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DurationFragment newFrag = new DurationFragment();

        // Through the back stack, Back removes the duration screen again and returns the setup
        // page, which slides in from the left as the last two animations set.
        owner.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, newFrag, "TAG_play_reach_fragment_duration")
                .addToBackStack("TAG_play_reach_fragment_duration").commit();
    }
}
