/*
 * Lets the user choose a catch target from a fixed list of 23 values that a NumberPicker shows by
 * index. The picker listener keeps the chosen index in the static pickedIndex, and onPause maps it
 * back through catchOptions and stores the number under "numberCatches" in MainActivity's shared
 * state. It inflates the same layout as the ball-count screen, so its three texts are replaced
 * here. The activity's done button is shown on create and hidden on pause.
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
import at.sellafen.jugglingapp.gui.activities.MainActivity;

public class CatchesFragment extends Fragment {

    private String[] catchOptions;
    /**
     * An index into catchOptions, not a count: index 1 maps to "10".
     */
    static int pickedIndex = 1;//default -> 10 catches
    private ImageButton doneButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View setting = inflater.inflate(R.layout.fragment_howto_reach_your_goal_setting, container, false);

        //
        // Done button
        //
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
        doneButton.setVisibility(ImageButton.VISIBLE);
        doneButton.setOnClickListener(new CatchesDoneListener(this));

        //
        // Picker
        //

        NumberPicker numberPicker = (NumberPicker) setting.findViewById(R.id.number_picker);

        //
        //Create string array for Number Picker
        //

        catchOptions = new String[23];

        //first value is 5
        catchOptions[0] = Integer.toString(5);

        //add values from 10 to 90
        for (int i = 1; i < 10; i++) {
            catchOptions[i] = Integer.toString(i * 10);
        }
        //add values from 100 to 1000
        for (int i = 10; i < 20; i++) {
            // Indices 10 to 19 give 100 to 1000, e.g. index 12 gives (12 - 9) * 100 = 300.
            catchOptions[i] = Integer.toString((i - 9) * 100);
        }

        catchOptions[20] = Integer.toString(2000);
        catchOptions[21] = Integer.toString(5000);
        catchOptions[22] = Integer.toString(10000);

        //Set catch range
        numberPicker.setMaxValue(catchOptions.length - 1);
        numberPicker.setMinValue(0);

        //Specify the value of the picker
        numberPicker.setValue(pickedIndex);
        // The picker runs on indices 0 to 22 and shows these labels; NumberPicker requires the
        // label array to cover the whole range, which 23 entries do.
        numberPicker.setDisplayedValues(catchOptions);

        numberPicker.setOnValueChangedListener(new CatchesPickerListener(this));

        ((TextView) setting.findViewById(R.id.information)).setText(getString(R.string.play_select_catches_unit));
        ((TextView) setting.findViewById(R.id.text_game_goal)).setText(getString(R.string.play_select_catches));
        ((TextView) setting.findViewById(R.id.text_description)).setText(getString(R.string.play_select_catches_description));

        return setting;
    }

    @Override
    public void onPause() {
        super.onPause();
        doneButton.setVisibility(ImageButton.GONE);
        Bundle numberCatches = new Bundle();
        // Reads catchOptions, so this relies on onCreateView having built it; e.g. index 12 stores
        // 300.
        numberCatches.putInt("numberCatches", Integer.parseInt(catchOptions[pickedIndex]));
        ((MainActivity) getActivity()).storeState(numberCatches);
    }
}
