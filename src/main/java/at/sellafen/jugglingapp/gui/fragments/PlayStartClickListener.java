/*
 * Closes the start screen when its start button is tapped, by popping the top back stack entry at
 * once.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class PlayStartClickListener implements View.OnClickListener {
	final PlayStartFragment fragment;

	PlayStartClickListener(PlayStartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStackImmediate();
	}

}
