/*
 * Writes each new picker index back into the fragment's setting as the option at that index. For
 * example, index 2 of [3, 5, 7] sets the value to 7.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.widget.NumberPicker;

class NumericValueChangeListener implements NumberPicker.OnValueChangeListener {
    final NumericSettingFragment fragment;

    NumericValueChangeListener(NumericSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        fragment.setting.setValue(fragment.setting.getOptions().get(newVal));
    }
}
