/*
 * Copies each new seconds picker value, an index into the 5-second labels rather than seconds,
 * into the static DurationFragment.pickedSeconds.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

class DurationSecondsPickerListener implements NumberPicker.OnValueChangeListener {
    final DurationFragment owner;

    DurationSecondsPickerListener(DurationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DurationFragment.pickedSeconds = newVal;
    }
}
