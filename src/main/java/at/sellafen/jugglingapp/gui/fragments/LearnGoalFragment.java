/*
 * Picker screen for the learning goal: a NumberPicker lists every pattern name from PatternCatalog
 * and starts at the static selectedGoal. On pause, it hands the activity the goal index plus that
 * pattern's ball count, catches and height range. These go under the keys
 * LearnToJuggleFragment.loadSettings reads. GoalBackClickListener forces this pause before popping
 * back.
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
import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.PatternCatalog;

public class LearnGoalFragment extends Fragment {

    private ImageButton doneButton;
    /**
     * Static, so the choice survives leaving and reopening this screen; it indexes the catalog's
     * pattern list.
     */
    static int selectedGoal = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_howto_learn_to_juggle_goal, container, false);

        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new GoalBackClickListener(this));

        NumberPicker goalPicker = (NumberPicker) rootView.findViewById(R.id.number_picker);

        final String[] patternNames = PatternCatalog.getPatternNames();
        // Values run from 0 to length − 1, so each picker value is a position in patternNames.
        goalPicker.setMaxValue(patternNames.length - 1);
        goalPicker.setMinValue(0);
        goalPicker.setValue(selectedGoal);
        goalPicker.setDisplayedValues(patternNames);

        goalPicker.setOnValueChangedListener(new GoalPickerListener(this));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        doneButton.setVisibility(View.GONE);

        Bundle bundleOut = new Bundle();
        bundleOut.putInt("selected_goal", LearnGoalFragment.selectedGoal);

        // Pattern details are added only when the catalog returns a config for the index;
        // otherwise only the index is stored.
        GameConfig setup = PatternCatalog.getPattern(LearnGoalFragment.selectedGoal);
        if (setup != null) {
            bundleOut.putInt("numberBalls", setup.ballCount);
            bundleOut.putInt("numberCatches", setup.catches);
            bundleOut.putInt("numberHeightRange", setup.heightRange);
        }

        ((MainActivity) getActivity()).storeState(bundleOut);
    }
}
