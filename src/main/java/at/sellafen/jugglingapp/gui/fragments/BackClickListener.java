package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ColorChangeFragment fragment;

    BackClickListener(ColorChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Popping runs onPause, which hides the done button and broadcasts any change.
        // Stored now, since the screen below is rebuilt before this one pauses.
        fragment.onPause();
        fragment.getFragmentManager().popBackStackImmediate();
    }
}
