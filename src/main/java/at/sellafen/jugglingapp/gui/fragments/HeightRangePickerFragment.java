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

/**
 * Select the height range of each ball in juggling goal setting.
 *
 */
public class HeightRangePickerFragment extends Fragment {

    /**
     * Static, so the last chosen index outlives the fragment. onCreateView keeps it within the
     * choices, RangeValueListener writes it, and onPause multiplies it by 5.
     */
    static int selectedIndex = 0;
    private ImageButton doneButton;
    private int maxIndex;
    private int ballHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_howto_reach_your_goal_setting, container,
                false);
        // The done button belongs to the activity layout and is hidden again in onPause.
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new RangeDoneClickListener(this));

        Bundle bundle = this.getArguments();
        ballHeight = 0;
        // Without arguments, maxIndex keeps its prior value, which starts at 0 and leaves only
        // "0".
        if (bundle != null) {
            ballHeight = bundle.getInt("ballHeight");

            // For example, ballHeight 37 gives maxIndex 7, so the choices are 0..35. A height of
            // 0, or of 50 and more, allows the full 0..50.
            if(ballHeight < 50 && ballHeight != 0){
                //steps of 5 up to the ball height
                maxIndex = ballHeight / 5;
            }else{
                //steps of 5 up to 50 [0,5,10,15,20,25,30,35,40,45,50]
                maxIndex = 10;
            }

        }

        NumberPicker np = (NumberPicker) view.findViewById(R.id.number_picker);

        // 1. Sets the range for the number picker
        String[] displayedValues = new String[maxIndex + 1];
        for (int i = 0; i < displayedValues.length; i++) {
            displayedValues[i] = Integer.toString(i * 5);
        }
        np.setMaxValue(displayedValues.length - 1);

        // 2. Sets the minimum value for the number picker
        np.setMinValue(0);

        // 3. Sets the default value for the number picker, at most the ball height
        selectedIndex = Math.min(selectedIndex, maxIndex);
        np.setValue(selectedIndex);

        // 4. Sets the data for the number picker
        np.setDisplayedValues(displayedValues);

        // 5. Action to perform when the number in the number picker is changed
        np.setOnValueChangedListener(new RangeValueListener(this));

        ((TextView) view.findViewById(R.id.information)).setText(getString(R.string.play_select_height_range_unit));
        ((TextView) view.findViewById(R.id.text_game_goal)).setText(getString(R.string.play_select_height_range));
        ((TextView) view.findViewById(R.id.text_description)).setText(getString(R.string.play_select_height_range_description));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.doneButton.setVisibility(View.GONE);

        // Pass the selected height range to the activity
        Bundle bundle = new Bundle();
        // Labels are index*5, so this stores the displayed range value.
        bundle.putInt("numberHeightRange", HeightRangePickerFragment.selectedIndex * 5);

        ((MainActivity) getActivity()).storeState(bundle);
    }
}
