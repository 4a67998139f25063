/*
 * A row for numeric and time settings that shows the current value and its unit beside the hint.
 * The constructor makes both text views visible, and each bind fills them from the setting.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.NumericalSetting;
import at.sellafen.jugglingapp.game.Setting;
import at.sellafen.jugglingapp.game.Unit;
import at.sellafen.jugglingapp.gui.utils.UnitLabels;

public class ValueSettingViewHolder extends NextStepViewHolder {

    private TextView valueView;
    private TextView unitView;

    public ValueSettingViewHolder(ViewGroup parent, LayoutInflater inflater, FragmentManager fragmentManager) {
        super(parent, inflater, fragmentManager);

        valueView = (TextView) itemView.findViewById(R.id.button_next_step_current_setting_value);
        valueView.setVisibility(View.VISIBLE);

        unitView = (TextView) itemView.findViewById(R.id.button_next_step_current_setting_unit);
        unitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSetting(Setting setting) {
        super.setSetting(setting);
        // Both NUMERIC_VALUE and TIME_VALUE rows use this holder, so their settings must be
        // NumericalSetting or this cast throws.
        NumericalSetting numericSetting = (NumericalSetting)setting;
        valueView.setText(numericSetting.toString());

        // No unit is shown for plain counts or for a value of zero. For example, a zero value in
        // seconds shows no unit label.
        if (numericSetting.getUnit() == Unit.COUNT || numericSetting.getValue().equals(0)) {
            unitView.setText(null);
        } else {
            unitView.setText(UnitLabels.getUnitLabel(numericSetting.getUnit(), unitView.getContext()));
        }
    }
}
