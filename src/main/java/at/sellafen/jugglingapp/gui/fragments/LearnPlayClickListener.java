package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Pops the back stack at once, just like the start button does.
 */
class LearnPlayClickListener implements View.OnClickListener {

    final LearnToJuggleFragment fragment;

    LearnPlayClickListener(LearnToJuggleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Go back.
        // Paused once now, so its game is registered before the screen below is rebuilt.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().popBackStackImmediate();
    }
}
