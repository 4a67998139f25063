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
        fragment.getFragmentManager().popBackStackImmediate();
    }
}
