package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

// 5. Action to perform when the number in the number picker is changed
class HeightValueListener implements NumberPicker.OnValueChangeListener {
	final HeightPickerFragment f;

	HeightValueListener(HeightPickerFragment f) {
		this.f = f;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Writes the static index that HeightPickerFragment restores and reads in onPause.
		f.selectedIndex = newVal;
	}
}
