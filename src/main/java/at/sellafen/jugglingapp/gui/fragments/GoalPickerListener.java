/*
 * Copies each new picker value into the static LearnGoalFragment.selectedGoal, overwriting the
 * earlier choice; nothing else changes.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

class GoalPickerListener implements NumberPicker.OnValueChangeListener {

    final LearnGoalFragment owner;

    GoalPickerListener(LearnGoalFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        LearnGoalFragment.selectedGoal = newVal;
    }
}
