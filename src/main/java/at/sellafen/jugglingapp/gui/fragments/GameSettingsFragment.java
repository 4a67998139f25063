/*
 * Shows the current game's settings as a list that ends in a start button, with hints for the game
 * type. On each resume it applies any setting an editor fragment left in the activity's shared
 * state. It then overwrites that state with an UNKNOWN-keyed placeholder so the same change is not
 * applied twice, and reloads the list from the game. The activity's start button is shown while
 * this screen is resumed and hidden on pause.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.game.DurationSetting;
import at.sellafen.jugglingapp.game.Game;
import at.sellafen.jugglingapp.game.GameManager;
import at.sellafen.jugglingapp.game.Setting;
import at.sellafen.jugglingapp.game.SettingKey;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.utils.PlayHints;

public class GameSettingsFragment extends Fragment {

    private static final String TAG = GameSettingsFragment.class.getSimpleName();

    private SettingsAdapter settingsAdapter;

    private ImageButton doneButton;

    private TextView titleView;
    private TextView descriptionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true); // Don't destroy the fragment when the user has changed the orientation

        View layout = inflater.inflate(R.layout.fragment_game_settings, container, false);

        // The start button belongs to the activity layout. It is shown here and on each resume,
        // and hidden in onPause.
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_play_start);

        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new GameSettingsDoneListener(this));

        titleView = (TextView) layout.findViewById(R.id.text_reach_your_goal);
        descriptionView = (TextView) layout.findViewById(R.id.text_description);

        // The adapter gets this fragment's manager so that each row pushes its editor fragment
        // onto the same back stack.
        settingsAdapter = new SettingsAdapter(getFragmentManager());
        RecyclerView settingsView = (RecyclerView) layout.findViewById(R.id.settings_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(layout.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingsView.setLayoutManager(layoutManager);
        settingsView.setAdapter(settingsAdapter);

        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        doneButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        doneButton.setVisibility(View.VISIBLE);

        // The background color is stored as a string; parseInt throws NumberFormatException unless
        // it is a decimal integer.
        int backgroundColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));
        getActivity().findViewById(R.id.layout_fragment_game_settings).setBackgroundColor(backgroundColor);

        Game game = GameManager.getInstance().getCurrentGame();

        MainActivity activity = (MainActivity)getActivity();
        Bundle sharedState = activity.getSharedState();
        if (sharedState != null) {
            Setting changedSetting = sharedState.getParcelable("changedSetting");
            // The UNKNOWN key marks the placeholder written below, so a change that was already
            // applied is skipped on later resumes.
            if (changedSetting != null && (changedSetting.getKey() != SettingKey.UNKNOWN)) {
                game.applySetting(changedSetting);
                // reset state
                Bundle resultBundle = new Bundle();
                // Any Setting whose key is UNKNOWN works as the placeholder; only the key check
                // above reads it.
                resultBundle.putParcelable("changedSetting", new DurationSetting(SettingKey.UNKNOWN));
                ((MainActivity) getActivity()).storeState(resultBundle);
            }
        }

        titleView.setText(PlayHints.getSecondModeHint(game.getGameType(), titleView.getContext()));
        descriptionView.setText(PlayHints.getThirdModeHint(game.getGameType(), descriptionView.getContext()));
        // setItems only swaps the adapter's list reference and makes no notify call of its own.
        settingsAdapter.setItems(game.getSettings());
    }
}
