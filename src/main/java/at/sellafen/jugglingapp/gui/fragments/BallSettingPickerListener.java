package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

/**
 * Keeps each picked value in LearnGoalFragment's static selectedGoal, so the choice outlives this
 * listener and its fragment.
 */
class BallSettingPickerListener implements NumberPicker.OnValueChangeListener {

    final LearnGoalFragment owner;

    BallSettingPickerListener(LearnGoalFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        LearnGoalFragment.selectedGoal = newVal;
    }
}
