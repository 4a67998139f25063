/*
 * Shows the running game: two stat tiles for the current session and a vertical list of its
 * rounds. onCreateView builds the tiles and the list adapter once per view. onResume fetches the
 * current game from GameManager, attaches it to each tile and the adapter, fills the header texts
 * and starts the game. onPause detaches everything and stops the game. Attaching subscribes the
 * tiles and adapter as change listeners, so detaching on pause stops a paused fragment from
 * receiving game updates.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.Game;
import at.sellafen.jugglingapp.game.GameManager;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.utils.PlayHints;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows the running game with the stat tiles
 * of the current session and the list of its rounds.
 */
public class GameFragment extends Fragment {
	GameSettingsFragment settingsFragment = new GameSettingsFragment();
	private Game game;
	private TextView playersText;
	private TextView startText;
	private TextView goalsHeader;
	private ImageButton infoButton;
	private PlayAdapter roundAdapter;
	private List tiles = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_game, container, false);
		// The info button lives in the activity layout; it is wired here and shown only between
		// onResume and onPause.
		infoButton = (ImageButton) getActivity().findViewById(R.id.button_play_info);
		infoButton.setOnClickListener(new PlayInfoClickListener(this));

		playersText = (TextView) view.findViewById(R.id.text_players);
		startText = (TextView) view.findViewById(R.id.text_start_to_juggle);
		goalsHeader = (TextView) view.findViewById(R.id.text_juggling_goals_header);

		// onCreateView can run again for the same instance when the view is recreated, so old
		// tiles are dropped before new ones are built against the new view.
		tiles.clear();
		tiles.add(new CatchTimeTile(view.findViewById(R.id.layout_catch_time_tile)));
		tiles.add(new HeightTile(view.findViewById(R.id.layout_height_tile)));

		roundAdapter = new PlayAdapter();
		RecyclerView list = (RecyclerView) view.findViewById(R.id.play_games_round_viewer);
		android.support.v7.widget.LinearLayoutManager layoutManager = new android.support.v7.widget.LinearLayoutManager(view.getContext());
		// vertical orientation
		layoutManager.setOrientation(android.support.v7.widget.LinearLayoutManager.VERTICAL);
		list.setLayoutManager(layoutManager);
		list.setAdapter(roundAdapter);

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		infoButton.setVisibility(View.GONE);

		// Detaching the tiles removes their listeners from the game and its counters before the
		// game is stopped.
		for (StatTile tile : (List<StatTile>) tiles) {
			tile.setGame(null);
		}

		if (this.game != null) {
			this.game.stop();
		}

		roundAdapter.setGame(null);

	}

	@Override
	public void onResume() {
		super.onResume();

		Integer bgColor = Integer.parseInt(
				JugglingDatabase.getInstance().getSetting("backgroundColor"));
		getActivity().findViewById(R.id.layout_fragment_game).setBackgroundColor(bgColor.intValue());

		infoButton.setVisibility(View.VISIBLE);

		// May be null when no game is current; the tiles then stay detached, and the adapter and
		// game are left untouched.
		game = GameManager.getInstance().getCurrentGame();

		// setActivity must come before setGame: setGame refreshes the tile, which may post
		// through the activity and read strings from it.
		for (StatTile tile : (List<StatTile>) tiles) {
			tile.setActivity(getActivity());
			tile.setGame(game);
		}

		if (this.game != null) {
			playersText.setText(PlayHints.getPlayerCountLabel(this.game.getPlayerMode(), playersText.getContext()));
			startText.setText(PlayHints.getSecondModeHint(this.game.getGameType(), startText.getContext()));
			goalsHeader.setVisibility(View.GONE);

			roundAdapter.setGame(game);

			this.game.start();
		}

	}

}
