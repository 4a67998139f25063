/*
 * Copies each new value of the minutes picker into the static DurationFragment.pickedMinutes,
 * which that fragment reads when it pauses.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

class DurationMinutesPickerListener implements NumberPicker.OnValueChangeListener {
    final DurationFragment owner;

    DurationMinutesPickerListener(DurationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DurationFragment.pickedMinutes = newVal;
    }
}
