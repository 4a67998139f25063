package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Pops the back stack at once and returns to the previous page.
 */
class LearnBackClickListener implements View.OnClickListener {

    final LearnToJuggleFragment fragment;

    LearnBackClickListener(LearnToJuggleFragment fragment) {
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
