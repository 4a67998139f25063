/*
 * Copies every new picker value into the static BallCountFragment.pickedBalls, which that
 * fragment's onPause later stores; nothing else changes.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

class BallCountPickerListener implements NumberPicker.OnValueChangeListener {
    final BallCountFragment owner;

    BallCountPickerListener(BallCountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        BallCountFragment.pickedBalls = newVal;
    }
}
