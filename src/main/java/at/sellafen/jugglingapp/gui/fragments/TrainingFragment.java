package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.modes.PlayState;
import at.sellafen.jugglingapp.modes.StartToJuggleMode;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

/**
 * Training fragment that shows the catch count
 */
public class TrainingFragment extends CounterGameFragment {

	/**
	 * Creates a StartToJuggleMode with a target of 20 catches. It is
	 * registered and its id is published as "currentGameId".
	 */
	protected void createDefaultGame() {
		this.game = new StartToJuggleMode();
		final GameConfig config = new GameConfig();
		config.catches = 20;
		this.game.setSetup(config);
		this.game.reset();
		PatternRegistry.getInstance()
			.register(this.game);
		final Bundle sharedState = new Bundle();
		sharedState.putInt("currentGameId", this.game.getId());
		((MainActivity) this.getActivity()).storeState(sharedState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = super.onCreateView(inflater, container, savedInstanceState);
		this.infoButton.setOnClickListener(new TrainingClickListener(this));
		// A new game is created every time the view is built. The lookup below reads it back
		// through the shared state by its id.
		this.createDefaultGame();
		final Bundle sharedState = ((MainActivity) this.getActivity()).getSharedState();
		this.game = PatternRegistry.getInstance()
			.getPattern(sharedState.getInt("currentGameId"));
		// start is called only when the game is not already playing.
		if(!this.game.getState()
			.equals(PlayState.ePlaying)) this.game.start();
		// Shows the catch count with an "x" suffix, so 12 catches display as "12x".
		this.resultText.setText(this.game.getRemainingCatches() + "x");
		return rootView;
	}
}
