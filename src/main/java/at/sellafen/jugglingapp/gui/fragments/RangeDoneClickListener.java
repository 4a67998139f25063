package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class RangeDoneClickListener implements View.OnClickListener {
	final HeightRangePickerFragment fragment;

	RangeDoneClickListener(HeightRangePickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Popping pauses the fragment, whose onPause stores the selected range.
		// Stored now, since the screen below is rebuilt before this one pauses.
		fragment.onPause();
		fragment.getFragmentManager().popBackStackImmediate();
	}

}
