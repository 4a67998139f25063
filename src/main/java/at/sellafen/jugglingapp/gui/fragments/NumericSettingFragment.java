/*
 * Lets the user pick one value from a numerical setting's option list. onResume loads the setting
 * from the "changedSetting" argument and fills the picker with the options as labels. The change
 * listener writes each pick straight into the setting. onPause hides the done button and stores
 * the setting in the activity's shared state for the settings screen.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.NumericalSetting;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.utils.PlayHints;
import at.sellafen.jugglingapp.gui.utils.UnitLabels;

import java.util.List;

public class NumericSettingFragment extends Fragment {
    /**
     * This field is package-private so that NumericValueChangeListener can update the value
     * directly.
     */
    NumericalSetting setting;

    private TextView goalTitleView;
    private TextView descriptionView;

    private NumberPicker valuePicker;
    private TextView informationView;

    private ImageButton doneButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_howto_reach_your_goal_setting, container, false);

        // The duration editor also uses this activity button, and each editor sets its own click
        // listener while it is shown.
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);

        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new NumericDoneListener(this));

        goalTitleView = (TextView) layout.findViewById(R.id.text_game_goal);
        descriptionView = (TextView) layout.findViewById(R.id.text_description);

        valuePicker = (NumberPicker) layout.findViewById(R.id.number_picker);
        valuePicker.setOnValueChangedListener(new NumericValueChangeListener(this));

        informationView = (TextView) layout.findViewById(R.id.information);

        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        doneButton.setVisibility(View.GONE);

        Bundle resultBundle = new Bundle();
        resultBundle.putParcelable("changedSetting", setting);
        ((MainActivity)getActivity()).storeState(resultBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        if (arguments != null) {
            setting = arguments.getParcelable("changedSetting");
            if (setting != null) {
                goalTitleView.setText(PlayHints.getSecondHint(setting.getKey(), goalTitleView.getContext()));
                descriptionView.setText(PlayHints.getThirdHint(setting.getKey(), goalTitleView.getContext()));

                // Picker indexes map one to one onto the options. For example, options [3, 5, 7]
                // show the labels "3", "5" and "7" at indexes 0 to 2.
                List options = setting.getOptions();
                String[] displayedValues = new String[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    displayedValues[i] = ((Integer)options.get(i)).toString();
                }
                // The picker's range covers exactly the indexes of displayedValues, which
                // setDisplayedValues needs to match.
                valuePicker.setMaxValue(displayedValues.length - 1);
                valuePicker.setMinValue(0);
                // Selects the index of the current value. For example, value 5 in [3, 5, 7]
                // selects index 1.
                valuePicker.setValue(options.indexOf((Integer)setting.getValue()));
                valuePicker.setDisplayedValues(displayedValues);

                informationView.setText(UnitLabels.getUnitLabel(setting.getUnit(), informationView.getContext()));
            }
        }
    }
}
