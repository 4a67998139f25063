/*
 * Base for the training modes: it takes ball catch and drop events, keeps per-round statistics,
 * sends LED commands to the balls and reports progress to a PatternListener. setSetup sets the
 * limiter limit and arms the goal flags. On a catch, recordCatch updates the stats and calls
 * onCatch, which starts a round from idle, feeds achievements and calls the subclass onTick, where
 * goals may be met or the round stopped. stop() clears round state and re-arms goals, and the
 * limiter ends rounds through onExpired and onUnderLimit.
 */
package at.sellafen.jugglingapp.modes;

import android.os.SystemClock;

import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.ball.DeviceState;
import at.sellafen.jugglingapp.ball.DeviceStateListener;
import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.ball.LedSide;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.ball.MotionType;
import at.sellafen.jugglingapp.connection.stats.SessionRecorder;
import at.sellafen.jugglingapp.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class of the juggling training modes
 */
public abstract class JugglingMode
		implements DeviceStateListener, RateLimitListener {
	private static final String TAG = JugglingMode.class.getSimpleName();

	private static int nextId = 0;

	/**
	 * Each mode has its own limiter, made by its constructor, which reports to that mode.
	 */
	protected RateLimiter rateLimiter;
	protected PlayState state = PlayState.eIdle;
	protected TrainingMode mode;
	protected PatternListener patternListener;
	/**
	 * After initConditions this is the same list object as config.goals, not a copy.
	 */
	protected List conditions = new ArrayList(); // accounted conditions
	protected GameConfig config = new GameConfig();
	protected boolean ready = false;
	protected boolean completed = false;
	/**
	 * Index 0 is the catch goal and 1 the duration goal; initConditions sets all four true and
	 * clears only those two, so 2 and 3 never block allConditionsMet after setup.
	 */
	protected boolean[] conditionsMet = new boolean[4];
	protected int remainingCatches;
	private boolean underLimit = false;
	private int ballCount = 0;
	private RoundStats stats = new RoundStats();
	private int totalHeight = 0;
	private float minHeight, maxHeight;
	private List motionFilter = new ArrayList();
	private PatternSlots slots = new PatternSlots(this);
	/**
	 * Addresses dropped and not yet caught again; each is added once, and stop() clears them all.
	 */
	List droppedDevices = Collections.synchronizedList(new ArrayList());
	private RoundEndTimer roundEndTimer = new RoundEndTimer(this);
	protected int id = nextId++;

	public JugglingMode(TrainingMode mode) {
		this.mode = mode;
		this.motionFilter.add(MotionType.eCatch);
		this.motionFilter.add(MotionType.eDrop);

		rateLimiter = new RateLimiter(0, this);
	}

	/**
	 * Rebuilds the goal list from config, adding a goal for each positive value. For example
	 * catches 20 and heightRange 20 give [eCatches, eHeightRange], with flag 0 false and flags 1
	 * to 3 true.
	 */
	private void initConditions() {
		for (int i = 0; i < 4; i++) conditionsMet[i] = true;
		config.goals.clear();

		if (config.catches > 0) {
			config.goals.add(GoalType.eCatches);
			conditionsMet[0] = false;
		}
		if (config.duration > 0) {
			config.goals.add(GoalType.eDuration);
			conditionsMet[1] = false;
		}
		// Height and range goals only join the list; their flags stay true, and ReachYourGoalMode
		// checks them in onTick.
		if (config.minHeight > 0) {
			config.goals.add(GoalType.eHeight);
		}
		if (config.heightRange > 0) {
			config.goals.add(GoalType.eHeightRange);
		}

		this.conditions = config.goals;
		this.remainingCatches = config.catches;
	}

	public int getId() {
		return id;
	}

	/**
	 * Describes what this mode does...
	 *
	 * @param fallback text to return if no configuration is set
	 * @return game description to show
	 */
	public String describe(String fallback) {
		// Builds text such as "2 balls / 20x / ↕20cm" from ballCount 2, catches 20 and heightRange
		// 20; the separator before the first goal comes from i == 0, later ones from the end of
		// each earlier goal.
		String desc;
		if (config != null) {
			desc = config.ballCount + " ball";
			if (config.ballCount > 1) {
				desc += "s";
			}
			for (int i = 0; i < config.goals.size(); i++) {
				if (i == 0) {
					desc += " / ";
				}
				switch (config.goals.get(i)) {
					case eCatches:
						desc += config.catches + "x";
						break;
					case eDuration:
						desc += config.duration + "s";
						break;
					case eHeight:
						desc += config.minHeight + "cm";
						break;
					case eHeightRange:
						desc += "\u2195" + config.heightRange + "cm";
						break;
				}
				if (i < config.goals.size() - 1) {
					desc += " / ";
				}
			}
		} else {
			desc = fallback;
		}
		return desc;
	}

	protected abstract void onTick(float height, int range, int catches, long duration);

	public void onCatch(int height, int range, int catches, long duration, String address) {
		if (state == PlayState.eIdle) {
			start();
		}

		if (state == PlayState.ePlaying) {
			if (rateLimiter != null) {
				// Color change sends the color-change command with both colors; free game and
				// start-to-juggle send the main color with the first boolean true; every other
				// mode sends it with false.
				if (mode == TrainingMode.eColorChange) {
					if (state == PlayState.ePlaying) {
						rateLimiter.submit(address, LedCommand.eSetColorChangeOnCatch, config.color, config.secondColor, true, config.sendColor);
					}
				} else if (mode == TrainingMode.eFreeGame || mode == TrainingMode.eStartToJuggle) {
					rateLimiter.submit(address, LedCommand.eSetColor, config.color, config.color, true, config.sendColor);
				} else {
					if (state == PlayState.ePlaying) {
						rateLimiter.submit(address, LedCommand.eSetColor, config.color, config.color, false, config.sendColor);
					}
				}
			}
			// current keeps only the latest range and catch count, while items gathers every
			// height since start(), so min and max are taken over the whole round and items is
			// never empty here.
			slots.current.first = range;
			slots.current.second = catches;
			slots.items.add(height);

			int min = (Integer) Collections.min(slots.items);
			int max = (Integer) Collections.max(slots.items);
			AchievementManager.getInstance().checkAchievements(catches, min, max, duration, rateLimiter.getCount());

			onTick(height, range, catches, duration);
		}
	}

	protected synchronized void recordCatch(DeviceState event) {
		// The first catch of a round resets the stats and marks the start time; stop() clears
		// started to force this again.
		if (!stats.started) {
			// reset
			stats.catchCount = 0;
			stats.averageHeight = 0;
			stats.heightRange = 0;
			stats.maxHeight = 0;
			stats.startMillis = SystemClock.elapsedRealtime();
			stats.started = true;
		}

		// Height is truncated to whole units before any stat uses it.
		int height = (int)event.getHeight();

		stats.catchCount += 1;
		// maxHeight keeps the highest catch height seen this round.
		stats.maxHeight = (stats.maxHeight > height)? stats.maxHeight : height;

		// A height of 0 still counts as a catch but leaves the average and range unchanged.
		if (height != 0) {
			totalHeight += height;

			// record average catch height
			stats.averageHeight = Utils.divide(totalHeight, stats.catchCount);

			// The first catch seeds min and max. Later catches widen them, and heightRange holds
			// max - min, so heights 30 to 50 give 20.
			if (stats.catchCount > 1) {
				if (minHeight > height) {
					minHeight = height;
				}
				if (maxHeight < height) {
					maxHeight = height;
				}

				stats.heightRange = Math.round(maxHeight - minHeight);
			} else {
				minHeight = height;
				maxHeight = height;
				stats.heightRange = 0;
			}
		}

		// Elapsed milliseconds are divided by 1000 as longs before rounding, so 2999 ms gives 2
		// seconds.
		long duration = Math.round((SystemClock.elapsedRealtime() - stats.startMillis) / 1000L); // seconds

		// onCatch runs the subclass tick first, so the update below reports goal flags that this
		// catch may just have set.
		onCatch(height, stats.heightRange, stats.catchCount, duration, event.getAddress());

		if (patternListener != null) {
			patternListener.onUpdate(stats.catchCount, conditionsMet[0], stats.averageHeight, stats.maxHeight, stats.heightRange, duration, conditionsMet[1]);
		}
	}

	/**
	 * Color change and start-to-juggle run with limit 0 and are ready at once; other modes limit
	 * to the configured ball count. A null config keeps the old one and only marks the mode ready.
	 */
	public void setSetup(GameConfig config) {
		if (config != null) {
			this.config = config;

			if (mode == TrainingMode.eColorChange || mode == TrainingMode.eStartToJuggle) {
				rateLimiter.setLimit(0);
				ready = true;
			} else {
				rateLimiter.setLimit(this.config.ballCount);
			}

			initConditions();
		} else {
			ready = true;
		}
		// The running min and max heights reset whatever config is given.
		minHeight = 0;
		maxHeight = 0;
	}

	public void setListener(PatternListener listener) {
		this.patternListener = listener;
	}

	/**
	 * Removes the listener if it is still the one set. A screen that is left pauses only after the
	 * next screen has resumed and set its own.
	 */
	public void removeListener(PatternListener listener) {
		if (this.patternListener == listener) this.patternListener = null;
	}

	public TrainingMode getType() {
		return mode;
	}

	@Override
	public void onStateChanged(DeviceState event) {
		if (state != PlayState.eStopped && event != null && event.getMode() != null) {
			switch (event.getMode()) {
				case eCatch:
					// a catch of a device that was marked as dropped
					if (droppedDevices.contains(event.getAddress())) {
						droppedDevices.remove(event.getAddress());

						if (stats.started) {
							stats.catchCount += 1;
						}
					}

					this.recordCatch(event);

					break;
				case eDrop:
					// Each address is marked once per drop; the shared roundEndTimer is relabelled
					// with it and run on a new thread.
					if (!droppedDevices.contains(event.getAddress())) {
						droppedDevices.add(event.getAddress());
						roundEndTimer.setLabel(event.getAddress());
						new Thread(roundEndTimer).start();
					}
					break;
			}
		}
	}

	public PlayState getState() {
		return state;
	}

	public boolean canStart() {
		// True when the mode is ready or every goal flag is set.
		return this.ready || this.allConditionsMet();
	}

	public int getRemainingCatches() {
		return remainingCatches;
	}

	public int getSetupCatches() {
		return config.catches;
	}

	public void reset() {
		state = PlayState.eIdle;
	}

	public boolean isReady() {
		return this.ready;
	}

	/**
	 * Starts a round with the current setup
	 */
	public void start() {
		// The filtered frame listener is set on every call, but round state resets only when not
		// already playing: a fresh height list, current pair 0/0, underLimit cleared, then
		// onRoundStart.
		BallManager.getInstance().setFrameListenerWithFilter(this, motionFilter);

		if (state != PlayState.ePlaying) {
			state = PlayState.ePlaying;
			underLimit = false;
			slots.items = new ArrayList();
			slots.current = new ValuePair(this, 0, 0);

			if (patternListener != null) {
				patternListener.onRoundStart();
			}
		}
	}

	public void stop() {
		BallManager.getInstance().setFrameListener(null);

		// A ready mode returns to eIdle; others go to eStopped, where onStateChanged ignores
		// events until reset().
		if (this.ready) {
			state = PlayState.eIdle;
		} else {
			state = PlayState.eStopped;
		}

		// Clearing started makes the next recordCatch restart the statistics.
		stats.started = false;
		completed = false;
		remainingCatches = config.catches;
		totalHeight = 0;
		if (config.sendColor) {
			sendSetupColor();
		}
		droppedDevices.clear();

		// Read before rateLimiter.reset() below, so it keeps the round's count.
		ballCount = rateLimiter.getCount();

		SessionRecorder.getInstance().recordDrop();

		rateLimiter.reset();

		// Re-arms the goal flags and remaining catches for the next round.
		initConditions();
	}

	public int getBallCount() {
		return ballCount;
	}

	/**
	 * Sends one timing preset, with the second color in both params, to every address the limiter
	 * holds, selecting each ball first and pausing 10 ms between sends; an interrupt is printed
	 * and the loop goes on.
	 */
	protected void sendSetupTiming() {
		if (rateLimiter != null) {
			String[] keys = rateLimiter.getKeys();
			BallManager bm = BallManager.getInstance();

			LightPreset preset = new LightPreset();
			preset.secondaryParam = config.secondColor;
			preset.primaryParam = config.secondColor;
			preset.flags = 64;
			preset.speed = 0x15;
			preset.increment = 0x01;
			preset.command = LedCommand.eSetTiming;
			preset.side = LedSide.eBoth;

			for (String key : keys) {
				bm.selectBall(key);
				bm.sendSetting(preset);

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same per-ball loop as sendSetupTiming, but sets the main color on both sides.
	 */
	protected void sendSetupColor() {
		if (rateLimiter != null) {
			String[] keys = rateLimiter.getKeys();
			BallManager bm = BallManager.getInstance();

			LightPreset preset = new LightPreset();
			preset.secondaryParam = config.color;
			preset.primaryParam = config.color;
			preset.command = LedCommand.eSetColor;
			preset.side = LedSide.eBoth;

			for (String key : keys) {
				bm.selectBall(key);
				bm.sendSetting(preset);

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// conditions
	protected boolean allConditionsMet() {
		// Before setSetup the flags keep Java's false default, so this returns false.
		for (boolean met : conditionsMet) {
			if (!met) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onExpired() {
		rateLimiter.reset();
		stop();
	}

	@Override
	public synchronized void onUnderLimit() {
		rateLimiter.reset();

		// Only the first call of a round stops it and notifies the listener; later calls just reset
		// the limiter until start() begins the next round and clears underLimit.
		if (!underLimit) {
			underLimit = true;

			stop();

			if (patternListener != null) patternListener.onReset();
		}
	}
}
