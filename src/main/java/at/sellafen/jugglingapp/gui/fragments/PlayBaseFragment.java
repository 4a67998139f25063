/*
 * Shared base for play screens: it shows live counters for a juggling pattern game and keeps a
 * scrolling list of rounds. The game drives it through the PatternListener methods, which post
 * their view changes to the UI thread through the activity. onUpdate starts the stopwatch on a
 * round's first update and feeds the adapter, while stopwatch ticks write the formatted duration
 * into roundState. onFinish and onReset both replace roundState with a fresh PlayEntry appended to
 * the adapter, and onFinish then restarts the game. game must be non-null by the time onResume and
 * onPause run, as both call its setListener.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.util.Stopwatch;
import at.sellafen.jugglingapp.util.TickListener;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.dialogs.DialogCallback;
import at.sellafen.jugglingapp.gui.dialogs.MessageDialog;
import at.sellafen.jugglingapp.modes.JugglingMode;
import at.sellafen.jugglingapp.modes.PatternListener;
import at.sellafen.jugglingapp.modes.PatternRegistry;

import java.util.Timer;

public abstract class PlayBaseFragment extends Fragment implements PatternListener, TickListener, DialogCallback {

	// Default mode configuration
	protected static GameMode
			counterMode = GameMode.eCatches,
			goalMode = GameMode.eAvgHeight;

	// Views

	RecyclerView roundViewer;
	LinearLayoutManager roundLayoutManager;

	protected ImageButton infoButton;

	protected TextView
			bigCounterText,
			counterHeaderText,
			resultText,
			unitText,
			bigOneLineText,
			oneLineHeaderText,
			heightHeaderText;
	protected RelativeLayout
			twoLineGoalTile,
			oneLineGoalTile;

	// helper POJO and others
	protected PlayEntry roundState = new PlayEntry(this);
	/**
	 * Reports ticks to onTick once the constructor registers this fragment; it is started from
	 * onUpdate and stopped in resetRound.
	 */
	protected Stopwatch stopwatch = new Stopwatch(1);
	/**
	 * roundState is added here in onCreateView and each new one in resetRound, so the current
	 * round is always the last entry added.
	 */
	protected RoundAdapter roundAdapter = new RoundAdapter(this);
	protected JugglingMode game;
	BallManager ballManager;
	/**
	 * True once the current round has had its first update; resetRound clears it so the next
	 * round's first update starts the timer again.
	 */
	private boolean started = false;

	public PlayBaseFragment(){
		stopwatch.setListener(this);
	}

	/**
	 * counterMode and goalMode are static, so a mode picked on one play screen carries over to the
	 * next. In catches mode, the header and remaining count show while the game cannot start, and
	 * the "great" text shows once it can start but is not ready. In duration mode, the number
	 * itself is written by DurationDisplayUpdater.
	 */
	final void refreshBigCounters(){

		// Only the value for the current goal mode is written; there is no default branch, so any
		// other mode leaves the one-line text unchanged.
		switch (goalMode){

			case eAvgHeight:
				bigOneLineText.setText(String.valueOf(roundState.avgHeight));
				break;

			case eMaxHeight:
				bigOneLineText.setText(String.valueOf(roundState.maxHeight));
				break;

			case eHeightRange:
				bigOneLineText.setText(String.valueOf(roundState.heightRange));
				break;
		}

		switch (counterMode){

			case eCatches:
				bigCounterText.setText(String.valueOf(roundState.catches));
				// The hint is only set once a game exists. For example, with 3 remaining catches
				// the result reads "3x".
				if (game != null) {
					if (!game.canStart()) {
						counterHeaderText.setVisibility(View.VISIBLE);
						resultText.setText(game.getRemainingCatches() + "x");
					} else {
						// When the game can start and is ready, neither the header nor the result
						// text is touched here.
						if (!game.isReady()){
							counterHeaderText.setVisibility(View.INVISIBLE);
							resultText.setText(getString(R.string.play_game_great));
						}
					}
				}
				break;

			case eDuration:
				counterHeaderText.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Stops timing and opens a new round entry. The scroll is posted only while the fragment is
	 * attached, since getActivity returns null when detached.
	 */
	private void resetRound(){
		stopwatch.stop();
		roundState = new PlayEntry(this);
		roundAdapter.addEntry(roundState);

		final Activity ctx = getActivity();
		if (ctx != null) {
			ctx.runOnUiThread(new ScrollToNewestRunnable(this));
		}
		// Cleared last, so the next onUpdate starts the stopwatch for the new entry.
		started = false;
	}

	/**
	 * Posts a reset of the display to the UI thread.
	 */
	private void resetDisplay(){
		Activity ctx = getActivity();
		if (ctx != null) ctx.runOnUiThread(new ResetDisplayRunnable(this));
	}

	// ************ PatternListener Methods ************

	protected void onBallDeviceInfo(String[] deviceInfo){
	}

	/**
	 * Each new round clears the display through ResetDisplayRunnable on the UI thread.
	 */
	@Override
	public void onRoundStart() {
		resetDisplay();
	}

	@Override
	public void onUpdate(int catches, boolean goalReached, int avgHeight, int maxHeight, int heightRange, long time, boolean complete) {

		// The stopwatch starts with the first update of a round, not in onRoundStart, so time
		// before the first update is not counted.
		if (!started){
			stopwatch.start();
			started = true;
		}

		// The adapter's latest entry takes the new values, then GameLoopRunnable is posted to the
		// UI thread.
		roundAdapter.updateLatest(catches, goalReached, avgHeight, maxHeight, heightRange, complete);

		getActivity().runOnUiThread(new GameLoopRunnable(this));
	}

	@Override
	public void onTick(long seconds) {
		// The formatted time is stored before posting, so the runnable reads the value of this
		// tick.
		roundState.duration = stopwatch.getFormattedTime();
		Activity ctx = getActivity();
		if (ctx != null) {
			ctx.runOnUiThread(new DurationDisplayUpdater(this));
		}
	}

	@Override
	public void onFinish(boolean success, String message) {
		Activity ctx = getActivity();
		if (ctx != null) ctx.runOnUiThread(new RoundFinishedRunnable(this, success, message));
		// The round is reset before start, so updates from the new round go to the fresh entry.
		resetRound();
		game.start();
	}

	/**
	 * Posts the success sound for each catch, and skips it when detached.
	 */
	@Override
	public void onCatch() {
		final Activity ctx = getActivity();
		if (ctx != null) {
			ctx.runOnUiThread(new SuccessSoundRunnable(this));
		}
	}

	/**
	 * Closes the round, plays the fail sound if enabled, and shows a cancelable too-few-balls
	 * dialog that reports back to this fragment.
	 */
	@Override
	public void onReset() {
		resetRound();

		// Boolean.parseBoolean accepts "true" in any letter case; any other value, or null, turns
		// the sound off.
		boolean soundOn = Boolean.parseBoolean(JugglingDatabase.getInstance().getSetting("soundEnabled"));
		if (soundOn) {
			MediaPlayer player = MediaPlayer.create(getActivity().getApplicationContext(), R.raw.fail);
			// Released once played, so no native player is left behind.
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
		}
		DialogFragment dialog = MessageDialog.newInstance(R.string.play_too_few_balls, R.string.play_too_few_balls_description, this);
		dialog.setCancelable(true);
		dialog.show(getFragmentManager(), "too_few_balls_dialog");
		// After 5000 ms, DismissDialogTask is given the dialog and its timer.
		final Timer t = new Timer();
		t.schedule(new DismissDialogTask(this, dialog, t), 5000l);

		final Timer t2 = new Timer();
		t.schedule(new TimerStopTask(this, t2), 2000l);
	}

	protected abstract void createDefaultGame();

	/**
	 *  Pick the active counting mode from the corresponding Tile.
	 */
	protected void toggleCounterMode(){

		// Switches between catches and duration and relabels the two-line tile. Catches mode shows
		// the result text again, and duration mode hides it.
		switch (counterMode){

			case eCatches:
				counterMode = GameMode.eDuration;

				resultText.setVisibility(View.INVISIBLE);
				counterHeaderText.setText(getString(R.string.play_big_counter_current_duration));
				unitText.setText(getString(R.string.unit_seconds));
				// Shows the current formatted duration at once rather than waiting for the next
				// tick.
				bigCounterText.setText(roundState.duration);
				break;

			case eDuration:
				counterMode = GameMode.eCatches;

				resultText.setVisibility(View.VISIBLE);
				counterHeaderText.setText(getString(R.string.play_big_counter_catches_left));
				unitText.setText(getString(R.string.unit_count));
				bigCounterText.setText(String.valueOf(roundState.catches));
				break;
		}
	}

	/**
	 * Cycles average height, max height, height range, then back to average, updating the header,
	 * value and goal header to match the new mode.
	 */
	protected void cycleGoalMode(){

		switch (goalMode){

			case eAvgHeight:
				goalMode = GameMode.eMaxHeight;
				oneLineHeaderText.setText(getString(R.string.play_big_counter_max_height));
				bigOneLineText.setText(String.valueOf(roundState.maxHeight));
				heightHeaderText.setText(getString(R.string.play_reach_your_goal_max_height_header));
				break;

			case eMaxHeight:
				goalMode = GameMode.eHeightRange;
				oneLineHeaderText.setText(getString(R.string.play_big_counter_height_range));
				bigOneLineText.setText(String.valueOf(roundState.heightRange));
				heightHeaderText.setText(getString(R.string.play_reach_your_goal_height_range_header));
				break;

			case eHeightRange:
				goalMode = GameMode.eAvgHeight;
				oneLineHeaderText.setText(getString(R.string.play_big_counter_avg_height));
				bigOneLineText.setText(String.valueOf(roundState.avgHeight));
				heightHeaderText.setText(getString(R.string.play_reach_your_goal_avg_height_header));
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_play_base_with_header, container, false);

		roundViewer = (RecyclerView) v.findViewById(R.id.play_games_round_viewer);

		roundLayoutManager = new LinearLayoutManager(v.getContext());
		roundLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		roundViewer.setLayoutManager(roundLayoutManager);
		((android.support.v7.widget.SimpleItemAnimator) roundViewer.getItemAnimator()).setSupportsChangeAnimations(false);

		// Clearing before adding roundState makes the list start with only the current round each
		// time the view is created.
		roundAdapter.clearEntries();
		// Row height is item height plus margin on both sides, each truncated to int first. For
		// example, 60 px height and 8 px margin give 76.
		roundAdapter.setRowHeight((int) getResources().getDimension(R.dimen.play_list_item_height) + ((int) getResources().getDimension(R.dimen.play_list_item_margin) * 2));
		roundAdapter.addEntry(roundState);
		roundViewer.setAdapter(roundAdapter);

		bigCounterText = (TextView) v.findViewById(R.id.play_big_two_line);
		bigCounterText.setText("0");
		unitText = (TextView) v.findViewById(R.id.play_two_line_unit);

		counterHeaderText = (TextView) v.findViewById(R.id.play_two_line_header);
		resultText = (TextView) v.findViewById(R.id.play_two_line_result);
		bigOneLineText = (TextView) v.findViewById(R.id.play_big_one_line);
		bigOneLineText.setText("0");
		oneLineHeaderText = (TextView) v.findViewById(R.id.play_one_line_header);
		heightHeaderText = (TextView) v.findViewById(R.id.play_with_header_height_header);

		ballManager = BallManager.getInstance();
		// Found in the activity, not in this fragment's layout; it is shown in onResume and hidden
		// in onPause.
		infoButton = (ImageButton) getActivity().findViewById(R.id.button_play_info);

		twoLineGoalTile = (RelativeLayout) v.findViewById(R.id.layout_tile_reach_your_goal_two_line);
		oneLineGoalTile = (RelativeLayout) v.findViewById(R.id.layout_tile_reach_your_goal_one_line);

		// The two-line tile toggles the counter mode, and the one-line tile goes to
		// GoalModeClickListener.
		twoLineGoalTile.setOnClickListener(new GoalClickListener(this));
		oneLineGoalTile.setOnClickListener(new GoalModeClickListener(this));

		// Stops the monitor pattern while a play screen is shown; MainFragment restarts it in
		// onResume when it is not playing.
		PatternRegistry.getInstance().getMonitor().stop();
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		return v;
	}

	/**
	 * Hides the info button, clears the patterns and unregisters from the game.
	 */
	@Override
	public void onPause() {
		super.onPause();

		infoButton.setVisibility(View.GONE);

		// Clears the pattern registry and detaches from the game, so game callbacks stop reaching
		// a paused fragment.
		PatternRegistry.getInstance().clear();
		game.setListener(null);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The color is stored as a decimal string of an int color; for example, "-1" gives opaque
		// white. A non-numeric value makes parseInt throw NumberFormatException.
		String color = JugglingDatabase.getInstance().getSetting("backgroundColor");
		int col = Integer.parseInt(color);
		((RelativeLayout)getActivity().findViewById(R.id.layout_base_with_header)).setBackgroundColor(col);

		infoButton.setVisibility(View.VISIBLE);
		// Reattaches as the game's listener, undoing the null set in onPause.
		game.setListener(this);
	}
}
