/*
 * Runs a debug sequence game on the counter game screen and lists each reported ball drop under
 * it. onCreateView builds the inherited layout, shows and empties the drop list, then creates,
 * registers and starts a new game. After that, each onBallDeviceInfo call adds one white, centred
 * row and plays the fail sound. The new game's id is handed to MainActivity under "currentGameId"
 * so other screens can look it up.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.modes.DebugSequenceMode;
import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

/**
 * Game fragment that lists the dropped balls
 */
public class JugglingGameFragment extends CounterGameFragment {

	/**
	 * Kept from onCreateView so onBallDeviceInfo has a context for the rows it creates.
	 */
	View	rootView;

	/**
	 * Gets one TextView per drop report; rows are only ever added, apart from the clearing in
	 * onCreateView.
	 */
	LinearLayout droppedBallsLayout;

	/**
	 * Needs at least three device info entries, because index 2 becomes the text of the new row in
	 * the dropped-balls list. Also plays the fail sound.
	 */
	@Override
	protected void onBallDeviceInfo(final String[] deviceInfo) {
		final TextView dropEntry = new TextView(rootView.getContext());
		dropEntry.setText(deviceInfo[2]);
		dropEntry.setTextColor(Color.WHITE);
		dropEntry.setGravity(Gravity.CENTER_HORIZONTAL);
		droppedBallsLayout.addView(dropEntry);
		final MediaPlayer player = MediaPlayer.create(this.getActivity()
			.getApplicationContext(), R.raw.fail);
		// Released once played, so no native player is left behind.
		player.setOnCompletionListener(MediaPlayer::release);
		player.start();
	}

	/**
	 * Colors go into the config before setSetup, and reset follows setSetup, so the game starts
	 * from this configuration. The id stored for MainActivity is read after the game is
	 * registered.
	 */
	protected void createDefaultGame() {
		this.game = new DebugSequenceMode();
		final GameConfig config = new GameConfig();
		config.color = Color.parseColor("#0000bb");
		config.secondColor = Color.parseColor("#bb0000");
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
		// The inherited layout must contain the drop label, drop list, start text and info button
		// looked up below.
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		final TextView dropLabel = (TextView) rootView.findViewById(R.id.dropped_ball);
		dropLabel.setVisibility(View.VISIBLE);

		droppedBallsLayout = (LinearLayout) rootView.findViewById(R.id.serial_number_dropped_balls);
		droppedBallsLayout.setVisibility(View.VISIBLE);
		// Removes rows left over from an earlier view of this fragment.
		droppedBallsLayout.removeAllViews();

		((TextView) rootView.findViewById(R.id.text_start_to_juggle)).setText(this.getString(R.string.play_start_sequence_tile));
		this.infoButton.setOnClickListener(new JugglingGameClickListener(this));
		// A new game is built on every view creation and has to exist before start on the next
		// line.
		this.createDefaultGame();
		this.game.start();
		return rootView;
	}
}
