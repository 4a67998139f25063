package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

/**
 * Stores an index into catchOptions, not a catch count.
 */
class CatchesPickerListener implements NumberPicker.OnValueChangeListener {
    final CatchesFragment owner;

    CatchesPickerListener(CatchesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        CatchesFragment.pickedIndex = newVal;
    }
}
