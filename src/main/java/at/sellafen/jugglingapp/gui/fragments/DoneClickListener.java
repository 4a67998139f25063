package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
	final HeightPickerFragment fragment;

	DoneClickListener(HeightPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Popping pauses the fragment, whose onPause stores the selected height.
		// Stored now, since the screen below is rebuilt before this one pauses.
		fragment.onPause();
		fragment.getFragmentManager().popBackStackImmediate();
	}

}
