package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;
import at.sellafen.jugglingapp.ball.MotionType;
import at.sellafen.jugglingapp.ball.PropertyListener;
import at.sellafen.jugglingapp.ball.ScanEvent;
import at.sellafen.jugglingapp.ball.VersionListener;
import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.connection.stats.SessionRecorder;
import at.sellafen.jugglingapp.util.Utils;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.firmware.Version;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.utils.BatteryIcons;
import at.sellafen.jugglingapp.modes.JugglingMode;
import at.sellafen.jugglingapp.modes.PatternListener;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.modes.PlayState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 *  This is the Main Fragment that holds the main screen the user sees when opening the app.
 *
 *  It does not contain any buttons by itself but the buttons are the Tiles.
 *
 *  The Fragment changes its own background color depending on the set color from the database.
 */

public class MainFragment extends Fragment implements VersionListener, PropertyListener, PatternListener {

	/**
	 * Tag for log output from this fragment.
	 */
	private static final String TAG = MainFragment.class.getSimpleName();

	// viewable to partial classes
	ProgressBar levelProgressBar;
	TextView todayCatchText;
	TextView todayBestText;
	TextView infoSmallText;
	TextView starText;
	TextView levelLabelText;
	TextView achieveLevelText;
	TextView achieveCatchesText;
	static Chronometer bestTimeChronometer;
	AchievementManager levelCalculator;
	int currentLevel;
	/**
	 * These counters are static, so they outlive a single view. onResume reloads them from
	 * SessionRecorder and AchievementManager, and that replaces whatever onUpdate added in memory.
	 */
	static int catchCount = 0;
	static int bestCatchCount = 0;
	private static long bestDuration = 0l;
	private static int starCount = 0;
	static long totalCatches = 0;
	static String[] levelNames;

	/**
	 * Static so that a state set through setCrossHidden while the view is gone still applies when
	 * updateRedCross runs in onResume.
	 */
	private static boolean crossHidden = true;

	private BallManager ballManager;
	private SessionRecorder progressTracker;
	// used for the tiles that change from one fragment to another

	ConnectFragment connectionFragment = new ConnectFragment();
	BallColorEffectFragment colorFragment = new BallColorEffectFragment();
	StatisticsFragment statisticsFragment = new StatisticsFragment();
	AchievementsFragment achievementsFragment = new AchievementsFragment();
	PlayFragment playFragment = new PlayFragment();
	LearnFragment learnFragment = new LearnFragment();

	/**
	 * Creates and sets up the MainFragment. Sets up the OnClickListeners
	 * for the tiles.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, with its tile fragments, across activity recreation.
		setRetainInstance(true);
		View v = inflater.inflate(R.layout.fragment_main, container, false);

		RelativeLayout setParent;
		ballManager = BallManager.getInstance();
		levelCalculator=AchievementManager.getInstance();
		progressTracker = SessionRecorder.getInstance();
		bestTimeChronometer = (Chronometer) v.findViewById(R.id.text_tile_today_best_sec_value);
		todayCatchText = (TextView) v.findViewById(R.id.text_tile_today_catch_value);
		todayBestText = (TextView) v.findViewById(R.id.text_tile_today_best_value);
		starText = (TextView) v.findViewById(R.id.text_tile_achieve_star_value);
		achieveCatchesText = (TextView) v.findViewById(R.id.text_tile_achieve_catches);
		achieveLevelText = (TextView) v.findViewById(R.id.text_tile_achieve_level);
		levelLabelText = (TextView) v.findViewById(R.id.text_level);
		levelProgressBar=((ProgressBar) v.findViewById(R.id.progress_level));
		// currentLevel indexes this array, so it needs an entry for every level index
		// AchievementManager can return. An index past its end throws.
		levelNames = getResources().getStringArray(R.array.achievements_level_names);

		// set OnClickListeners for the tiles to switch fragments
		(v.findViewById(R.id.layout_tile_today)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the main container and records the change on the back stack, so Back
				// returns here. The four animations are enter, exit, pop-enter and pop-exit.
				getFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
						.replace(R.id.fragment_main_container, statisticsFragment, "TAG_game_fragment")
						.addToBackStack("TAG_game_stats_fragment")
						.commit();
				((MainActivity) getActivity()).setMainButtonsVisible(false);
			}
		});

		(v.findViewById(R.id.layout_tile_achieve)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
						.replace(R.id.fragment_main_container, achievementsFragment, "TAG_tile_fragment")
						.addToBackStack("TAG_tile_fragment")
						.commit();
				((MainActivity) getActivity()).setMainButtonsVisible(false);
			}
		});

		(v.findViewById(R.id.layout_tile_play)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
						.replace(R.id.fragment_main_container, playFragment, "TAG_play_fragment")
						.addToBackStack("TAG_play_fragment")
						.commit();
				((MainActivity) getActivity()).setMainButtonsVisible(false);
			}
		});

		(v.findViewById(R.id.layout_tile_learn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				getFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
						.replace(R.id.fragment_main_container, learnFragment, "TAG_statistics_fragment")
						.addToBackStack("TAG_statistics_fragment")
						.commit();
				((MainActivity) getActivity()).setMainButtonsVisible(false);
			}
		});

		// Discreete listener and forwarder for the connection tile
		setParent = (RelativeLayout) v.findViewById(R.id.layout_tile_set);

		(setParent.findViewById(R.id.show_batteries)).setOnClickListener(new TileClickForwarder(this, setParent));

		// Taps on the tile open the connection screen. Taps on the battery strip inside it reach
		// the same listener through TileClickForwarder.
		setParent.setOnClickListener(new ConnectionClickListener(this));

		// This is the text inside the big Tile that shows connection info.
		infoSmallText = (TextView) setParent.findViewById(R.id.text_tile_set_info_small);

		// set Listener for the Tile to get into the Color Change Fragment
		(v.findViewById(R.id.layout_tile_color)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				android.app.FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

				fragmentTransaction
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
						.replace(R.id.fragment_main_container, colorFragment, "TAG_color_fragment")
						.addToBackStack("TAG_color_fragment")
						.commit();

				((MainActivity) getActivity()).setMainButtonsVisible(false);
			}
		});

		// disallow the screen to dim to black
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		return v;
	}

	/**
	 * Fires when the view is paused.<br>
	 * - Unregisters this fragment from the BallManager.<br>
	 */
	@Override
	public void onPause() {
		super.onPause();

		// Both callbacks are removed while paused so no event updates views in the background.
		// onResume registers them again.
		ballManager.removeEventCallback(this);
		BallManager.getInstance().removeDataListener(this);
		// The monitor pattern keeps this fragment while a tile screen is shown, as its onFinish
		// starts the next round; onDestroy releases it.
	}

	/**
	 * The monitor pattern outlives this fragment, so it is released here unless another screen
	 * has set its own listener.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		PatternRegistry.getInstance().getMonitor().removeListener(this);
	}

	/**
	 * Fires when the view is created or resumed from being minimized.
	 * Applies the background color, fills the tiles and registers the listeners.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The colour is stored as a decimal ARGB int. Colours with alpha 0x80 or more must be
		// stored as negatives: opaque white 0xFFFFFFFF is "-1". A null or non-numeric value makes
		// parseInt throw.
		String color = JugglingDatabase.getInstance().getSetting("backgroundColor");
		int col = Integer.parseInt(color);
		RelativeLayout container = (RelativeLayout) getActivity().findViewById(R.id.fragment_main_container);

		container.setBackgroundColor(col);

		// This also rebuilds the battery icons.
		updateBallText();
		updateRedCross();

		ArrayList<ScanEvent> eventList = new ArrayList<>();
		eventList.add(ScanEvent.eDeviceLost);
		eventList.add(ScanEvent.eDeviceDisconnected);
		eventList.add(ScanEvent.eDeviceConnected);

		ArrayList<MotionType> motionList = new ArrayList<>();
		motionList.add(MotionType.eCatch);
		motionList.add(MotionType.eDrop);

		// Only lost, disconnected and connected events are delivered to onEvent.
		ballManager.setEventCallbackWithFilter(this, eventList);

		catchCount=progressTracker.getTodayCatches();
		bestCatchCount= progressTracker.getTodayBestCatches();
		bestDuration=progressTracker.getTodayMaxRoundTime();
		starCount=levelCalculator.getPoints();
		totalCatches=progressTracker.getOverallCatches();
		todayCatchText.setText(catchCount+"x");
		todayBestText.setText(bestCatchCount+"x");
		starText.setText(String.valueOf(starCount));
		achieveCatchesText.setText(totalCatches + "x");
		currentLevel = AchievementManager.getCurrentLevel().getValue();
		// The level index is 0-based and shown 1-based. Index 2 is shown as "L3 " followed by
		// levelNames[2].
		achieveLevelText.setText("L"+(currentLevel+1)+" "+levelNames[currentLevel]);
		levelLabelText.setText("juggling level: "+achieveLevelText.getText());
		levelProgressBar.setProgress(levelCalculator.getProgressPercent(currentLevel));
		Calendar calendar = Calendar.getInstance();
		// bestDuration is in milliseconds and is shown as minutes and seconds. 95000 ms becomes
		// "01:35s". Values of an hour or more wrap, so 3600000 ms shows "00:00s". The fixed locale
		// and UTC make the output independent of the device locale and time zone.
		calendar.setTimeInMillis(bestDuration);
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", java.util.Locale.GERMAN);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		bestTimeChronometer.setText(sdf.format(calendar.getTime())+"s");

		BallManager.getInstance().addDataListener(this);
		refreshFirmwareInfo();
		// The monitor pattern feeds onUpdate and onFinish of this fragment. It is started only
		// when it is not already playing, so resuming does not restart a running round.
		JugglingMode monitorPattern = PatternRegistry.getInstance().getMonitor();
		monitorPattern.setListener(this);
		if (!monitorPattern.getState().equals(PlayState.ePlaying)){
			monitorPattern.start();
		}
	}

	/**
	 * Sets whether the red cross on the connection Tile is hidden
	 * and updates it.
	 *
	 * @param isConnected
	 */
	public void setCrossHidden(boolean isConnected) {
		// true hides the cross and false shows it.
		crossHidden = isConnected;
		updateRedCross();
	}

	/**
	 * Updates the Red Cross on the Bluetooth tile according to connection state.
	 */
	private void updateRedCross() {
		// The cross is looked up in the activity, so it is null when the tile view is not
		// attached.
		ImageView cross = (ImageView) getActivity().findViewById(R.id.image_tile_set_red_cross);

		// the view may be missing, so guard against null
		if (cross != null) {
			if (crossHidden) {
				cross.setVisibility(View.GONE);
			} else {
				cross.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setInfoVisibility(int state){
		Runnable run = new VisibilityUpdater(this, state);
		// Runs at once on the main thread and is posted otherwise, because refreshFirmwareInfo is
		// also reached from the onSoftwareVersion callback.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			run.run();
		} else {
			getActivity().runOnUiThread(run);
		}
	}

	/**
	 * Shows the small info text when any connected ball reports a software version older than
	 * the one from getFirmwareVersion. The scan stops at the first such ball. The text stays invisible
	 * when either source is null or no ball is older.
	 */
	private void refreshFirmwareInfo(){

		Version firmwareVersion = ((MainActivity) getActivity()).getFirmwareVersion();
		ArrayList<String> addresses = BleServiceClient.getInstance().getConnectedAddresses();
		int state = View.INVISIBLE;
		if (addresses != null && firmwareVersion != null){
			for (String address : addresses){
				SellafenBallDevice device = BleServiceClient.getInstance().getBall(address);
				if (device != null) {
					if (firmwareVersion.compareTo(device.getSoftwareVersion()) < 0) {
						state = View.VISIBLE;
						break;
					}
				}
			}
		}
		setInfoVisibility(state);
	}

	/**
	 * Updates the information of number of connected balls.
	 */
	private void updateBallText() {
		TextView connectedBalls = (TextView) getActivity().findViewById(R.id.text_tile_set_info_big);
		// 0 balls shows the resource text, 1 shows "1 ball" and 3 shows "3 balls".
		int count = ballManager.getBallCount();
		if (count > 0){
			if (count == 1){
				connectedBalls.setText("1 ball");
			} else {
				connectedBalls.setText(count + " balls");
			}
		} else {
			connectedBalls.setText(getResources().getString(R.string.set_tile_info_big));
		}
		updateBatteryIcons();
	}

	/**
	 * The icon strip is cleared and rebuilt on every call, one icon per ball. selectBall is called
	 * for each address in turn, so the manager's selection ends on the last one.
	 */
	private void updateBatteryIcons(){
		LinearLayout showIcons = (LinearLayout) getActivity().findViewById(R.id.show_batteries);
		showIcons.removeAllViews();
		List<String> addresses = ballManager.getBalls();
		if (addresses != null) {
			for (String addr : addresses) {
				ballManager.selectBall(addr);
				ImageView icon = new ImageView(getActivity());
				BatteryIcons.setBatteryIcon(icon, ballManager.getSelectedBatteryLevel(), true);
				BitmapDrawable matchIcon = (BitmapDrawable) getResources().getDrawable(R.drawable.batterylevel_full);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(matchIcon.getIntrinsicHeight() * 3, matchIcon.getIntrinsicWidth() * 3));
				// The negative 10 dp left margin makes neighbouring icons overlap.
				params.setMargins(-Utils.dpToPx(getActivity(), 10), 0, 0, 0);
				icon.setLayoutParams(params);
				// Icons take no clicks, so taps fall through to the strip and are forwarded to the
				// tile.
				icon.setClickable(false);
				icon.setFocusable(false);
				showIcons.addView(icon);
			}
		}
	}

	/**
	 * Callback for the BallManager.
	 * @param event the actual scan event
	 * @param address address of the Ball
	 */
	@Override
	public void onEvent(ScanEvent event, String address) {
		updateBallText();
	}

	@Override
	public void onIntChanged(String addr, int slotCount) {

	}

	@Override
	public void onStringChanged(String addr, String description) {
		// Only battery level changes redraw the icons. A null description is ignored.
		if (description != null && description.equals("at.sellafen.jugglingapp.datamodel.juggglowball.BATTERY_LEVEL")){
			updateBatteryIcons();
		}
	}

	/**
	 * Not needed for the MainFragment.
	 * @param addr address of the Ball
	 * @param version version of the Ball's firmware
	 */
	@Override
	public void onHardwareVersion(String addr, Version version) {

	}

	@Override
	public void onRoundStart() {

	}

	/**
	 * Fires on every pattern update. Updates today's and the overall
	 * statistics and refreshes the tiles.
	 */
	@Override
	public void onUpdate(int catches, boolean goalReached, int avgHeight, int maxHeight, int heightRange, long time, boolean complete) {
		// Each call adds exactly one catch to the day and overall totals, whatever the catches
		// argument says. The best values keep their maximum.
		catchCount++;
		totalCatches++;
		// time is in seconds, so 42 becomes 42000 ms.
		long currentDuration = time*1000l;
		bestDuration=(bestDuration>=currentDuration?bestDuration:currentDuration);
		bestCatchCount=(bestCatchCount>=catches?bestCatchCount:catches);
		levelNames = getResources().getStringArray(R.array.achievements_level_names);
		currentLevel=AchievementManager.getCurrentLevel().getValue();
		// The fields are set before posting, and MainStatsUpdater reads them on the UI thread.
		getActivity().runOnUiThread(new MainStatsUpdater(this));
	}

	@Override
	public void onCatch() {
		// Nothing to do here
	}

	@Override
	public void onIntUpdated(String addr, int value) {

	}

	/**
	 * Not needed for the MainFragment.
	 * @param addr address of the Ball
	 * @param version actual Firmware Version
	 */
	@Override
	public void onFirmwareVersion(String addr, Version version) {

	}

	@Override
	public void onFinish(boolean success, String message) {
		// The best duration is captured and formatted here, and the views are written on the UI
		// thread. The monitor is then started again for the next round.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(bestDuration);
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", java.util.Locale.GERMAN);
		// In UTC, so a zone offset of a part of an hour does not shift the minutes.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		getActivity().runOnUiThread(new TimeDisplayUpdater(this, sdf, calendar));
		PatternRegistry.getInstance().getMonitor().start();
	}

	/**
	 * Not needed for the MainFragment.
	 */
	@Override
	public void onReset() {
	}

	/**
	 * Refreshes the firmware info on the connection Tile.
	 * @param addr address of the Ball
	 * @param version version of the Ball's firmware
	 */
	@Override
	public void onSoftwareVersion(String addr, Version version) {
		refreshFirmwareInfo();
	}
}
