/*
 * Play screen variant that counts catches or elapsed time instead of judging rounds. It hides the
 * goal header and result text, sets a start instruction and makes the round adapter silent.
 * toggleCounterMode flips the big counter between the two values.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

/**
 * Game for counting catches or duration.
 *
 */
public abstract class CounterGameFragment extends PlayBaseFragment  {

    @Override
    protected void toggleCounterMode() {
        // Only eCatches and eDuration are switched; any other counterMode leaves the counter
        // untouched.
        switch( counterMode) {
            case eCatches:
                counterMode = GameMode.eDuration;
                this.resultText.setVisibility(View.INVISIBLE);
                counterHeaderText.setText(getString(R.string.play_big_counter_current_duration));
                unitText.setText(getString(R.string.unit_seconds));
                bigCounterText.setText(roundState.duration);
                break;
            case eDuration:
                counterMode = GameMode.eCatches;
                counterHeaderText.setText(getString(R.string.play_big_counter_catches));
                unitText.setText(getString(R.string.unit_count));
                // getActiveEntry is null unless the game is idle with at least two rows, so
                // otherwise the big counter keeps its current text.
                if (roundAdapter.getActiveEntry() != null) {
                    bigCounterText.setText(String.valueOf(roundAdapter.getActiveEntry().catches));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = super.onCreateView(inflater,container, savedInstanceState);
        this.counterHeaderText.setText(getString(R.string.play_big_counter_catches));
        this.resultText.setVisibility(View.GONE);
        TextView header = (TextView) v.findViewById(R.id.text_juggling_goals_header);
        header.setVisibility(View.GONE);
        TextView instr = (TextView) v.findViewById(R.id.text_start_to_juggle);
        instr.setText(getString(R.string.play_start_to_juggle));
        // Silent means rows get no success or failure colors and setLatestStatus plays no failure
        // sound.
        this.roundAdapter.setSilent(true);
        return v;
    }


}
