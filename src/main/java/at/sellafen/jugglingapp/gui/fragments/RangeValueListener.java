package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

// Action to perform when the number in the number picker is changed
class RangeValueListener implements NumberPicker.OnValueChangeListener {
	final HeightRangePickerFragment fragment;

	RangeValueListener(HeightRangePickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Writes the static index that HeightRangePickerFragment restores and multiplies by 5 in
		// onPause.
		fragment.selectedIndex = newVal;
	}
}
