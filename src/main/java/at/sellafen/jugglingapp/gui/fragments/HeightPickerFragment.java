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
 * Select the height of each ball in juggling goal setting.
 *
 */
public class HeightPickerFragment extends Fragment {

	/**
	 * Static and shared by all instances. onCreateView sets it to the index of the setup's height
	 * in this list, HeightValueListener writes it, and onPause reads it.
	 */
	static int selectedIndex = 0;
	private ImageButton doneButton;
	/**
	 * Step limit for small steps
	 */
	private static int stepLimit = 10;
	/**
	 * Step limit for large steps
	 */
	private static int largeStepLimit = 15;
	/**
	 * The offset to round ball height to values that can be displayed using this
	 * number picker.
	 */
	private int offset;
	/**
	 * Internal representation of the number picker in this fragment.
	 */
	private String[] displayedValues;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_howto_reach_your_goal_setting, container,
				false);
		// The done button belongs to the activity layout. It is shown here and hidden again in
		// onPause.
		doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
		doneButton.setVisibility(View.VISIBLE);
		doneButton.setOnClickListener(new DoneClickListener(this));

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// +5 rounds the height range to the nearest ten
			// -2 since the list without offset starts at 20
			offset = Math.round((bundle.getInt("ballHeightRange") + 5) / 10) - 2;
			// Integer division gives (range + 5) / 10 - 2. For example 25 gives 1, 15 gives 0 and
			// 14 gives -1, so any range below 15 is clamped to 0.
			if (offset < 0) {
				offset = 0;
			}

		}

		NumberPicker np = (NumberPicker) view.findViewById(R.id.number_picker);

		// 1. Sets the range for the number picker
		displayedValues = new String[17 - offset];
		// With offset 0 the list is 0, 20..100 in steps of 10, 120..200 in steps of 20, 250, 300,
		// which is 17 entries. Each offset step drops the lowest value, so offset 1 starts at 30.
		displayedValues[0] = Integer.toString(0);
		// Every slot is filled only while offset stays below stepLimit.
		for (int i = 1; i < this.stepLimit - offset; i++) {
			displayedValues[i] = Integer.toString((i * 10) + this.stepLimit + (offset * 10));
		}
		int j = 20;
		// Both i*10 and j grow by 10 per step, so these entries rise by 20.
		for (int i = this.stepLimit - offset; i < largeStepLimit - offset; i++) {
			displayedValues[i] = Integer.toString((i * 10) + j + (offset * 10));
			j += 10;
		}
		displayedValues[largeStepLimit - offset] = Integer.toString(250);
		displayedValues[largeStepLimit - offset + 1] = Integer.toString(300);
		// The maximum comes from the array length, so each index maps to exactly one label.
		np.setMaxValue(displayedValues.length - 1);

		// 2. Sets the minimum value for the number picker
		np.setMinValue(0);

		// 3. Sets the default value for the number picker: the setup's height, as the offset moves
		// the indexes (0 if it is not listed)
		selectedIndex = Math.max(0, java.util.Arrays.asList(displayedValues).indexOf(Integer.toString(HowtoReachGoalFragment.height)));
		np.setValue(selectedIndex);

		// 4. Sets the data for the number picker
		np.setDisplayedValues(displayedValues);

		// 5. Action to perform when the number in the number picker is changed
		np.setOnValueChangedListener(new HeightValueListener(this));

		((TextView) view.findViewById(R.id.information)).setText(getString(R.string.play_select_height_unit));
		((TextView) view.findViewById(R.id.text_game_goal)).setText(getString(R.string.play_select_height));
		((TextView) view.findViewById(R.id.text_description)).setText(getString(R.string.play_select_height_description));

		return view;
	}

	/**
	 * This also runs when the done button pops this fragment, so leaving by either path hands the
	 * choice to MainActivity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		this.doneButton.setVisibility(View.GONE);

		// Pass the selected height to the activity
		Bundle bundle = new Bundle();
		// Stores the displayed height, not the index. Index 0 stores 0.
		bundle.putInt("numberHeight", Integer.parseInt(displayedValues[selectedIndex]));

		((MainActivity) getActivity()).storeState(bundle);
	}

}
