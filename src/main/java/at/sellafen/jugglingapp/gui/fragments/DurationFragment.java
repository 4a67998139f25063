/*
 * Lets the user pick a duration as minutes from 0 to 120 plus seconds in 5-second steps, and
 * stores both in MainActivity's shared state when the screen pauses. Two picker listeners write
 * the raw picker values into the static pickedMinutes and pickedSeconds. onPause turns the seconds
 * index into seconds and puts both numbers into one Bundle. The activity's done button is shown on
 * create and hidden on pause.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

public class DurationFragment extends Fragment {

    static int pickedMinutes = 2; //default
    /**
     * Holds the seconds picker index, not seconds; onPause multiplies it by 5.
     */
    static int pickedSeconds = 0; //default

    private ImageButton doneButton;
    private int minutes = 2;    //default
    private int seconds = 0;    //default


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View setting = inflater.inflate(R.layout.fragment_howto_reach_your_goal_setting_duration, container, false);

        //
        // Done button
        //
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
        doneButton.setVisibility(ImageButton.VISIBLE);
        doneButton.setOnClickListener(new GoalDurationDoneListener(this));

        //
        // Picker
        //

        //Number picker for minutes
        NumberPicker numberPickerMin = (NumberPicker) setting.findViewById(R.id.number_picker_min);

        //Set minutes range
        numberPickerMin.setMinValue(0);
        numberPickerMin.setMaxValue(120);


        //Specify the value of the picker
        numberPickerMin.setValue(pickedMinutes);

        //Number picker for seconds
        NumberPicker numberPickerSec = (NumberPicker) setting.findViewById(R.id.number_picker_sec);

        //
        //Create string array for Number Picker
        //

        String[] durationArrayOptions = new String[12];

        for (int i = 0; i < durationArrayOptions.length; i++) {
            // Labels "0" to "55": index i shows i * 5, so the 12 entries cover one minute in
            // 5-second steps.
            durationArrayOptions[i] = Integer.toString(i * 5);
        }

        //Set seconds range
        numberPickerSec.setMaxValue(durationArrayOptions.length - 1);
        numberPickerSec.setMinValue(0);

        //Specify the value of the picker
        numberPickerSec.setValue(pickedSeconds);

        numberPickerSec.setDisplayedValues(durationArrayOptions);

        numberPickerMin.setOnValueChangedListener(new DurationMinutesPickerListener(this));
        numberPickerSec.setOnValueChangedListener(new DurationSecondsPickerListener(this));

        return setting;
    }

    @Override
    public void onPause() {
        super.onPause();
        doneButton.setVisibility(ImageButton.GONE);

        minutes = pickedMinutes;
        // Turns the index into seconds, e.g. index 7 gives 35; with 2 minutes the goal screen then
        // shows "02:35", and 0 and 0 show there as "-".
        seconds = pickedSeconds * 5;

        Bundle duration = new Bundle();
        duration.putInt("numberDurationMin", minutes);
        duration.putInt("numberDurationSec", seconds);
        ((MainActivity) getActivity()).storeState(duration);

    }

}
