/*
 * Runs a juggling game over a series of sessions, driven by motion events from BallManager.
 * start() prepares the current session and subscribes to catch, throw and drop frames.
 * onStateChanged records devices, catches and heights in the session and starts or stops the
 * Stopwatch, whose ticks become the session's elapsed value. After each event or tick,
 * updateOutcome checks the rules built from the settings and may mark the session SUCCEEDED or
 * FAILED, and the session calls back onOutcome and onDeviceAdded to start LED color threads. The
 * sessions list is a history whose last entry is the current session.
 */
package at.sellafen.jugglingapp.game;

import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.DeviceState;
import at.sellafen.jugglingapp.ball.DeviceStateListener;
import at.sellafen.jugglingapp.ball.MotionType;
import at.sellafen.jugglingapp.util.Stopwatch;
import at.sellafen.jugglingapp.util.TickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Game implements DeviceStateListener, SessionListener, TickListener {

    private GameType gameType;
    private PlayerMode playerMode;

    /**
     * Reset to a single PlayerLabel on each rebuildRules.
     */
    protected List players = new ArrayList();
    protected List settings = new ArrayList();
    /**
     * Rules built from the settings against the current session; replaced on every initSession.
     */
    protected List rules = new ArrayList();
    /**
     * Grows by one whenever a new session starts and is not trimmed in this class; the last entry
     * is the current session.
     */
    protected List sessions = new ArrayList();
    private List changeListeners = new ArrayList();
    private Stopwatch tracker;


    protected Game(GameType gameType, PlayerMode playerMode) {
        this.gameType = gameType;
        this.playerMode = playerMode;

        // A subclass has not added its settings yet at this point, so only the default BALLS
        // setting feeds rebuildRules here; start() builds the rules again.
        initSession();

        tracker = new Stopwatch(1);
        tracker.setListener(this);
    }

    /**
     * Linear search returning the first setting with the key, or null when the game has none, as
     * ColorChangeGame has no COLOR.
     */
    protected Setting findSetting(SettingKey key) {
        for (Object setting1 : settings) {
            Setting setting = (Setting) setting1;
            if (setting.getKey() == key) {
                return setting;
            }
        }

        return null;
    }

    public GameType getGameType() {
        return gameType;
    }

    @Override
    public synchronized void onTick(long elapsed) {
        if (elapsed == 0) {
            // A tick of zero goes through initSession, which reuses the current session if its
            // elapsed value is still zero and otherwise starts a new one.
            initSession();
        }
        // The long tick value is narrowed to int for the session's TimeCounter.
        getCurrentSession().setElapsed((int) elapsed);

        updateOutcome();
    }

    @Override
    public void onOutcome(Outcome outcome) {
        // Only success has an effect; FAILED sets no lights here.
        switch (outcome) {
            case SUCCEEDED:
                startSuccessEffect();
                break;
        }
    }

    /**
     * Copies the value onto each stored setting with the same key and ignores keys the game lacks;
     * the rules are not rebuilt.
     */
    public void applySetting(Setting newSetting) {
        for (Object setting1 : settings) {
            Setting setting = (Setting) setting1;
            if (setting.getKey() == newSetting.getKey()) {
                setting.setValue(newSetting.getValue());
            }
        }
    }

    public synchronized void addChangeListener(ChangeListener changeListener) {
        changeListeners.add(changeListener);
    }

    protected void startTask(String deviceAddress) {
        new Thread(new ColorTask(this, deviceAddress)).start();
    }

    public PlayerMode getPlayerMode() {
        return playerMode;
    }

    @Override
    public synchronized void onStateChanged(DeviceState state) {
        switch (state.getMode()) {
            case eCatch:
                // A catch or throw starts the tracker, and addDevice calls back onDeviceAdded for
                // a ball not yet seen in this session.
                tracker.start();
                getCurrentSession().addDevice(state.getAddress());
                // The catch is counted before addHeight, because addHeight divides the height sum
                // by the catch count: heights 100 and 120 give 220 / 2 = 110.
                getCurrentSession().countCatch();
                getCurrentSession().addHeight(state.getHeight());
                break;
            case eThrow:
                tracker.start();
                getCurrentSession().addDevice(state.getAddress());
                break;
            case eDrop:
                // A drop stops the session and the tracker but keeps the session current; a later
                // initSession decides whether a new one begins.
                getCurrentSession().stop();
                tracker.stop();
                break;
        }

        // The outcome is checked after every state, including modes the switch ignores.
        updateOutcome();
    }

    public synchronized void removeChangeListener(ChangeListener changeListener) {
        changeListeners.remove(changeListener);
    }

    @Override
    public void onDeviceAdded(String deviceAddress) {
        // Balls that join after the outcome is decided get no color task.
        if (getCurrentSession().getOutcome() == Outcome.UNKNOWN) {
            startTask(deviceAddress);
        }
    }

    public List getSettings() {
        return settings;
    }

    @Override
    public void onDeviceUpdated(String deviceAddress) {
    }

    public List getSessions() {
        return sessions;
    }

    /**
     * Null only before the first initSession; the constructor calls it, so afterwards a session
     * exists.
     */
    public Session getCurrentSession() {
        Session result = null;
        if (sessions.size() > 0) {
            result = (Session) sessions.get(sessions.size() - 1);
        }
        return result;
    }

    public void start() {
        // The session is prepared before subscribing, so the first frame lands in the session and
        // rules set up here.
        initSession();
        BallManager.getInstance().addFrameListener(this, Arrays.asList(MotionType.eCatch, MotionType.eThrow, MotionType.eDrop));
    }

    public void stop() {
        // Unsubscribes first so no further frames reach the stopped session.
        BallManager.getInstance().removeFrameListener(this);
        getCurrentSession().stop();
        tracker.stop();
    }

    protected void rebuildRules() {
        players.clear();
        players.add(new PlayerLabel(1));

        for (Object rule1 : rules) {
            Rule rule = (Rule) rule1;
            // Each old rule is detached before the list is cleared.
            rule.detach();
        }
        rules.clear();

        // Works on a copy, so the default BALLS setting (count 0, no choices) is added only when
        // the game lacks one and never joins the game's own settings.
        List defaultSettings = new ArrayList(settings);
        if (findSetting(SettingKey.BALLS) == null) {
            defaultSettings.add(new NumericalSetting(SettingKey.BALLS, 0, null, Unit.COUNT));
        }

        for (Object setting1 : defaultSettings) {
            Setting setting = (Setting) setting1;
            Rule rule = Rule.create(setting);

            // Rule.create can return null; such settings produce no rule and are skipped.
            if (rule != null) {
                rule.attach(getCurrentSession());
                rules.add(rule);
            }
        }
    }

    protected void initSession() {
        Session session = getCurrentSession();

        // A session is replaced only once it has a nonzero elapsed value; the old one loses this
        // listener so its callbacks stop reaching the game, and change listeners hear of the new
        // session. Either way the session is started and the rules are rebuilt against it.
        if (session == null || session.hasElapsed()) {
            if (session != null) {
                session.removeListener(this);
            }
            session = new Session();
            sessions.add(session);
            session.addListener(this);
            notifyChanged();
        }
        session.start();
        rebuildRules();
    }

    protected synchronized void updateOutcome() {
        // Success needs at least one rule with a limit and every such rule satisfied; otherwise
        // any blocked one-shot rule means failure. With two limited rules, one unsatisfied, plus a
        // blocked one-shot rule, the result is FAILED; with no limited rules it can never be
        // SUCCEEDED.
        boolean limitsSatisfied = true;
        boolean oneShotBlocked = false;
        int limitedRules = 0;

        for (Object rule1 : rules) {
            Rule rule = (Rule) rule1;
            if (rule.hasLimit()) {
                limitsSatisfied &= rule.isSatisfied();
                ++limitedRules;
            }

            if (rule.isOneShot()) {
                oneShotBlocked |= rule.isBlocked();
            }
        }

        // The outcome is set once: after it leaves UNKNOWN it is not changed here.
        if (getCurrentSession().getOutcome() == Outcome.UNKNOWN) {
            if (limitsSatisfied && limitedRules > 0) {
                getCurrentSession().setOutcome(Outcome.SUCCEEDED);
            } else if (oneShotBlocked) {
                getCurrentSession().setOutcome(Outcome.FAILED);
            }
        }
    }

    protected void restoreColors() {
        // A null address makes the task cover every device of the current session.
        startTask(null);
    }

    protected void startSuccessEffect() {
        // The task sleeps between balls, so it runs on its own thread rather than inside the
        // outcome callback.
        new Thread(new SuccessColorTask(this)).start();
    }

    protected synchronized void notifyChanged() {
        for (Object changeListener1 : changeListeners) {
            ChangeListener changeListener = (ChangeListener) changeListener1;
            changeListener.onChanged();
        }
    }
}
