/*
 * Runs the learn-to-juggle game screen on top of BaseGameFragment. Building the view looks up the
 * current game by the id kept in the activity's shared bundle. A fresh default game replaces it
 * when that lookup finds nothing, a game of another training mode, or a game that reports ready.
 * The screen then shows the learning goal's name and the remaining catches, and it starts the game
 * unless the game is already playing.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.LearnToJugglePattern;
import at.sellafen.jugglingapp.modes.PatternCatalog;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.modes.PlayState;
import at.sellafen.jugglingapp.modes.TrainingMode;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

public class LearnToJuggleGameFragment extends BaseGameFragment {

	private static final String TAG = LearnToJuggleGameFragment.class
			.getSimpleName();

	/**
	 * Replaces the current game with a fresh learn-to-juggle pattern with 1 ball and 10 catches. It
	 * registers the game and stores its id, so later lookups by currentGameId find it.
	 */
	@Override
	protected void createDefaultGame() {
		this.game = new LearnToJugglePattern();

		GameConfig setup = new GameConfig();

		setup.ballCount = 1;
		setup.catches = 10;
		setup.color = Color.parseColor("#0000bb");
		setup.secondColor = Color.parseColor("#bb0000");

		this.game.setSetup(setup);
		this.game.reset();
		PatternRegistry.getInstance().register(this.game);
		Bundle bundle = new Bundle();
		bundle.putInt("currentGameId", this.game.getId());
		((MainActivity) getActivity()).storeState(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container,
				savedInstanceState);

		// infoButton and resultText are used only after super.onCreateView has built the view.
		this.infoButton.setOnClickListener(new LearnToJuggleClickListener(this));

		((TextView) view.findViewById(R.id.text_start_to_juggle))
				.setText(getString(R.string.play_learn_to_juggle));

		MainActivity activity = (MainActivity) getActivity();
		Bundle bundle = activity.getSharedState();

		this.game = PatternRegistry.getInstance().getPattern(
				bundle.getInt("currentGameId"));

		TextView goals = (TextView) view
				.findViewById(R.id.text_juggling_goals_header);
		goals.setTextColor(Color.WHITE);

		if (this.game != null) {
			// A game of another mode, or one whose isReady is true, is replaced rather than
			// reused.
			if (this.game.getType() != TrainingMode.eLearnToJuggle
					|| this.game.isReady()) {
				createDefaultGame();
			}

			// Looked up again because createDefaultGame may have registered a new game under a new id.
			// This relies on storeState showing through the shared bundle.
			this.game = PatternRegistry.getInstance().getPattern(
					bundle.getInt("currentGameId"));

			// The goal name comes from currentLearningGoal in the shared bundle; getInt gives 0
			// when that key is absent.
			goals.setText(PatternCatalog.getPatternName(bundle
					.getInt("currentLearningGoal")));
			this.resultText.setText(this.game.getRemainingCatches() + "x");
		} else {
			// No game is registered under the stored id, so a default one is created; the lookup
			// that follows relies on storeState updating the shared bundle.
			createDefaultGame();
			this.game = PatternRegistry.getInstance().getPattern(
					bundle.getInt("currentGameId"));

			goals.setText(PatternCatalog.getPatternName(0));
			this.resultText.setText(this.game.getRemainingCatches() + "x");
		}
		// start is skipped for a game that is already in ePlaying.
		if (!this.game.getState().equals(PlayState.ePlaying)) {
			this.game.start();
		}

		return view;
	}
}
