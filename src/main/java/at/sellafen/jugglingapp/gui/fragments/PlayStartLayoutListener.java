/*
 * Closes the start screen when the prompt's layout itself is tapped, popping the top back stack
 * entry at once.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class PlayStartLayoutListener implements View.OnClickListener {
    final PlayStartFragment fragment;

    PlayStartLayoutListener(PlayStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	    fragment.getFragmentManager().popBackStackImmediate();
    }

}
