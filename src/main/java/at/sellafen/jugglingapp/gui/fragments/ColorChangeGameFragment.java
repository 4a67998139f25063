/*
 * Shows the color change juggling game on top of the shared counter game screen. Each time the
 * view is built, it looks up the current game id in the activity's shared state. If no game is
 * registered under that id, or the registered game is another mode, a default color change game is
 * built and its id is stored. The game is then started unless it is already playing.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.modes.ColorChangeMode;
import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.modes.PlayState;
import at.sellafen.jugglingapp.modes.TrainingMode;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

public class ColorChangeGameFragment extends CounterGameFragment {

    @Override
    protected void createDefaultGame() {
        // Builds a fresh game with 20 catches and two colors, registers it, and stores its id so the
        // next view finds it.
        game = new ColorChangeMode();
        GameConfig config = new GameConfig();
        config.catches = 20;
        config.color = Color.parseColor("#0000bb");
        config.secondColor = Color.parseColor("#bb0000");
        game.setSetup(config);
        game.reset();
        PatternRegistry.getInstance().register(game);
        Bundle bundle = new Bundle();
        bundle.putInt("currentGameId", game.getId());
        ((MainActivity) getActivity()).storeState(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        TextView startToJuggle = (TextView) rootView.findViewById(R.id.text_start_to_juggle);
        startToJuggle.setText(getString(R.string.play_color_change));

        infoButton.setOnClickListener(new ColorChangeClickListener(this));

        Bundle bundle = ((MainActivity) getActivity()).getSharedState();
        game = PatternRegistry.getInstance().getPattern(bundle.getInt("currentGameId"));
        if (game != null) {
            // A game of another type is replaced, not reused, so coming from a different mode
            // gives a fresh color change game.
            if (game.getType() != TrainingMode.eColorChange) {
                createDefaultGame();
            }
        } else {
            createDefaultGame();
            // Re-reads the id that createDefaultGame just stored and fetches the game from the
            // registry by that id.
            game = PatternRegistry.getInstance().getPattern(bundle.getInt("currentGameId"));
        }
        // Start is skipped for a game that is already playing, so a running game is not started a
        // second time when this screen is rebuilt.
        if (!game.getState().equals(PlayState.ePlaying)) {
            game.start();
        }

        return rootView;
    }
}
