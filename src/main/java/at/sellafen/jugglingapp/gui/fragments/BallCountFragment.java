/*
 * Lets the user pick a ball count from 1 to 7 and hands it to MainActivity's shared state when the
 * screen pauses. The picker listener writes each change into the static pickedBalls, and onPause
 * copies that into a Bundle under "numberBalls". The done button belongs to the activity layout,
 * so it is shown on create and hidden on pause; its listener calls onPause itself before popping
 * back, so the value can be stored twice with the same number.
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

public class BallCountFragment extends Fragment {

    /**
     * Static, so the last choice outlives this instance and seeds the picker when the screen is
     * built again.
     */
    static int pickedBalls = 3; //default

    private ImageButton doneButton;
    private int ballCount = 3; //default

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View setting = inflater.inflate(R.layout.fragment_howto_reach_your_goal_setting, container, false);

        //
        // Done button
        //
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
        doneButton.setVisibility(ImageButton.VISIBLE);
        doneButton.setOnClickListener(new BallCountDoneListener(this));

        //
        // Picker
        //

        NumberPicker numberPicker = (NumberPicker) setting.findViewById(R.id.number_picker);

        //Set ball range
        numberPicker.setMaxValue(7);
        numberPicker.setMinValue(1);

        //Specify the value of the picker
        numberPicker.setValue(pickedBalls);

        numberPicker.setOnValueChangedListener(new BallCountPickerListener(this));

        return setting;
    }

    @Override
    public void onPause() {
        super.onPause();
        doneButton.setVisibility(ImageButton.GONE);
        Bundle numberBalls = new Bundle();
        ballCount = pickedBalls;
        numberBalls.putInt("numberBalls", ballCount);
        ((MainActivity) getActivity()).storeState(numberBalls);
    }
}
