package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class PlayStartClickListener implements View.OnClickListener {
	final PlayStartFragment f;

	PlayStartClickListener(PlayStartFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View v) {
		// Closes the prompt, and onPause then hides the start button again.
		f.getFragmentManager().popBackStackImmediate();
	}

}
