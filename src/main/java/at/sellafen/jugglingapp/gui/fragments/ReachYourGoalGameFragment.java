/*
 * Reach-your-goal play screen. On view creation it looks up the current game by the
 * "currentGameId" in the activity's shared state. It replaces that game with a fresh default game
 * when none is found, when it is of another type or when it reports ready. It then shows the
 * game's description and remaining catches, and starts it unless it is already playing.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.modes.PlayState;
import at.sellafen.jugglingapp.modes.ReachYourGoalMode;
import at.sellafen.jugglingapp.modes.TrainingMode;

/**
 * Play fragment that creates a default game if no suitable one is stored.
 *
 */
public class ReachYourGoalGameFragment extends BaseGameFragment {

    @Override
    protected void createDefaultGame() {
        // The default is three balls and ten catches. It is reset before being registered, and its
        // id is stored in a new shared-state bundle so later lookups by "currentGameId" can find
        // it.
        this.game = new ReachYourGoalMode();
        GameConfig setup = new GameConfig();
        setup.ballCount = 3;
        setup.catches = 10;
        setup.color = Color.parseColor("#0000bb");
        setup.secondColor = Color.parseColor("#bb0000");
        this.game.setSetup(setup);
        this.game.reset();
        PatternRegistry.getInstance().register(this.game);
        Bundle sharedState  = new Bundle();
        sharedState.putInt("currentGameId", game.getId());
        ((MainActivity) this.getActivity()).storeState(sharedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        infoButton.setOnClickListener(new ReachYourGoalClickListener(this));
        Bundle state = ((MainActivity) this.getActivity()).getSharedState();
        // Bundle.getInt returns 0 when the key is absent, so on first use the registry is queried
        // with id 0.
        this.game = PatternRegistry.getInstance().getPattern(state.getInt("currentGameId"));
        TextView desc = (TextView) v.findViewById(R.id.text_juggling_goals_header);
        desc.setTextColor(Color.WHITE);
        if( this.game!= null ) {
            if( this.game.getType() != TrainingMode.eReachYourGoal || this.game.isReady() ) {
                this.createDefaultGame();
            }
            this.game = PatternRegistry.getInstance().getPattern(state.getInt("currentGameId"));
            desc.setText(this.game.describe(this.getString(R.string.play_reach_your_goal_no_goals)));
            // The remaining count gets an "x" suffix, so 7 catches left shows as "7x".
            this.resultText.setText(this.game.getRemainingCatches() + "x");
        } else {
            this.createDefaultGame();
            this.game = PatternRegistry.getInstance().getPattern(state.getInt("currentGameId"));
            desc.setText(this.game.describe(this.getString(R.string.play_reach_your_goal_no_goals)));
            this.resultText.setText(this.game.getRemainingCatches() + "x");
        }
        if( !this.game.getState().equals(PlayState.ePlaying)) {
            this.game.start();
        }
        return v;
    }


}
