package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
	final HeightPickerFragment f;

	DoneClickListener(HeightPickerFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View v) {
		// Popping pauses the fragment, whose onPause stores the selected height.
		// Stored now, since the screen below is rebuilt before this one pauses.
		f.onPause();
		f.getFragmentManager().popBackStackImmediate();
	}

}
