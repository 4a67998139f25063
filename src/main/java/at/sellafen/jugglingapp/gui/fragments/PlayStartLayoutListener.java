package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class PlayStartLayoutListener implements View.OnClickListener {
    final PlayStartFragment f;

    PlayStartLayoutListener(PlayStartFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
	    // Tapping the prompt closes it, the same way the start button does.
	    f.getFragmentManager().popBackStackImmediate();
    }

}
