/*
 * Lets the user pick a duration in minutes and five-second steps for the setting passed in the
 * "changedSetting" argument. onCreateView builds both pickers and shows the activity's done
 * button. onResume loads the setting and positions the pickers. onPause hides the button, writes
 * the picked total in seconds back into the setting, and puts the setting into the activity's
 * stored state, where the settings screen picks it up.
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
import at.sellafen.jugglingapp.game.Setting;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.utils.PlayHints;

public class DurationSettingFragment extends Fragment {

    private NumberPicker minutePicker;
    private NumberPicker secondPicker;

    private ImageButton doneButton;

    private TextView goalTitleView;
    private TextView descriptionView;

    private Setting setting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_howto_reach_your_goal_setting_duration, container, false);

        // The done button belongs to the activity layout, not to this fragment's view, so it is
        // found through the activity and hidden again in onPause.
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);

        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new DurationDoneListener(this));

        goalTitleView = (TextView) layout.findViewById(R.id.text_reach_your_goal);
        descriptionView = (TextView) layout.findViewById(R.id.text_description);

        minutePicker = (NumberPicker) layout.findViewById(R.id.number_picker_min);
        minutePicker.setMinValue(0);
        // Minutes run from 0 to 119, so the longest duration that can be picked is 119 minutes 55
        // seconds.
        minutePicker.setMaxValue(119);

        secondPicker = (NumberPicker) layout.findViewById(R.id.number_picker_sec);
        // Seconds are offered in steps of five
        String[] secondDisplayedValues = new String[12];
        int i;
        for (i = 0; i < secondDisplayedValues.length; i++) {
            secondDisplayedValues[i] = Integer.toString(i * 5);
        }
        // The picker's indexes 0 to 11 show the labels 0, 5, ... 55.
        secondPicker.setMaxValue(secondDisplayedValues.length - 1);
        secondPicker.setMinValue(0);
        secondPicker.setDisplayedValues(secondDisplayedValues);

        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        doneButton.setVisibility(View.GONE);

        String[] displayedSeconds = secondPicker.getDisplayedValues();
        int selectedSecondsIndex = secondPicker.getValue();
        // The seconds are read back from the label at the chosen index. For example, index 7 gives
        // "35", and with 2 minutes the interval is 2*60+35 = 155.
        int seconds = Integer.parseInt(displayedSeconds[selectedSecondsIndex]);
        int interval = minutePicker.getValue() * 60 + seconds;

        // onResume must already have loaded setting from the arguments before this line runs.
        setting.setValue(interval);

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
                int value = (Integer) setting.getValue();
                minutePicker.setValue(value / 60);
                // The seconds are rounded down to a five-second step. For example, 155 sets minute
                // 2 and index 35/5 = 7, and 157 also shows 35.
                secondPicker.setValue((value % 60) / 5);
            }
        }
    }
}
