/*
 * Opens HeightPickerFragment in the main container with a slide animation and adds it to the back
 * stack, so back returns to the goal settings.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

class HeightClickListener implements View.OnClickListener {

    final HowtoReachGoalFragment owner;

    HeightClickListener(HowtoReachGoalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HeightPickerFragment newFrag = new HeightPickerFragment();
        Bundle bundle = new Bundle();

        // It is handed the current height range rather than the height, read from the static field
        // restoreSettings last set.
        bundle.putInt("ballHeightRange", HowtoReachGoalFragment.heightRange);
        newFrag.setArguments(bundle);

        owner.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, newFrag, "TAG_play_reach_fragment_height")
                .addToBackStack("TAG_play_reach_fragment_height").commit();
    }
}
