package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Pops the back stack at once and returns to the previous page.
 */
class StartBackClickListener implements View.OnClickListener {

    final ColorChangeHowtoFragment fragment;

    StartBackClickListener(ColorChangeHowtoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Go back.
        fragment.getFragmentManager().popBackStackImmediate();
    }
}
