package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

// Action to perform when the number in the number picker is changed
class HeightValueListener implements NumberPicker.OnValueChangeListener {
	final HeightPickerFragment fragment;

	HeightValueListener(HeightPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Writes the static index that HeightPickerFragment restores and reads in onPause.
		fragment.selectedIndex = newVal;
	}
}
