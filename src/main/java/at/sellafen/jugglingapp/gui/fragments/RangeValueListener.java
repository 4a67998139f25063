package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

// 5. Action to perform when the number in the number picker is changed
class RangeValueListener implements NumberPicker.OnValueChangeListener {
	final HeightRangePickerFragment f;

	RangeValueListener(HeightRangePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Writes the static index that HeightRangePickerFragment restores and multiplies by 5 in
		// onPause.
		f.selectedIndex = newVal;
	}
}
