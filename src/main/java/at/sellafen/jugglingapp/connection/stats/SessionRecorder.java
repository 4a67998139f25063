/*
 * Collects statistics for the juggling run in progress, holds finished runs in sessions, and hands
 * their merged totals to JugglingDatabase. recordHeight, addStars and recordDuration fill the
 * single current SessionStats. saveCurrent, or recordDrop when the run has catches, queues that
 * object and starts a fresh one. flushSessions merges the queued runs into one summary only while
 * the stopwatch is not running, so runs stay queued while it runs. The getToday and getOverall
 * readers see only what has been written to the database, never the run in progress.
 */
package at.sellafen.jugglingapp.connection.stats;

import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.ball.Stopwatch;
import at.sellafen.jugglingapp.util.Utils;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.modes.PatternRegistry;

import java.util.ArrayList;
import java.util.List;

public class SessionRecorder {

    private static final String TAG = SessionRecorder.class.getSimpleName();

    private AchievementManager achievements = AchievementManager.getInstance();
    private SessionStats current;
    private static SessionRecorder instance = new SessionRecorder();


    public List sessions = new ArrayList<SessionStats>();

    private SessionRecorder() {
        current = new SessionStats();
    }

    public static SessionRecorder getInstance() {
        return instance;
    }

    /**
     * Keeps a running mean because current.catches still counts only earlier catches: with 1 catch
     * averaging 2.0, a new height of 4.0 gives (1*2+1*4)/2 = 3.0. An average of exactly 0 is
     * treated as no data and replaced by the height.
     */
    public void recordHeight(float height) {
        if (current.avgHeight == 0)
            current.avgHeight = height;
        else
            current.avgHeight = Utils.weightedAverage(current.catches, current.avgHeight, 1, height);
        current.maxHeight = Math.max(current.maxHeight, height);
        current.catches++;
        current.bestCatches = Math.max(current.bestCatches, current.catches);
    }

    public void addStars(int count) {
        current.stars += count;
    }

    public void recordDuration(long duration) {
        // Overwrites rather than adds, so the value passed in is taken as the run's total length.
        current.overallDuration = duration;
        current.maxRoundTime = Math.max(duration, current.maxRoundTime);
    }

    /**
     * Signals the end of one juggling (pattern) run.
     * <p/>
     * Saves the currently collected data a the end of the list
     * and will subsequently lead to updates of the current session stats.
     */
    public void saveCurrent() {
        sessions.add(current);
        flushSessions();
        // Runs after the flush but before current is replaced, so achievements are checked against
        // the finished run and the pattern monitor's ball count.
        AchievementManager.getInstance().checkAchievementsForEvent(current, PatternRegistry.getInstance().getMonitor().getBallCount());
        current = new SessionStats();
    }

    public void flushSessions() {
        if (sessions.isEmpty() || Stopwatch.getInstance().isRunning())
            return;

        SessionStats total = new SessionStats();
        for (SessionStats s : (List<SessionStats>) sessions) {
            total.catches += s.catches;
            total.bestCatches = Math.max(s.bestCatches, total.bestCatches);
            // total.catches already includes s, so total.catches - s.catches weighs the runs
            // merged before it; 10 catches at 2.0 then 30 at 1.0 give (30*1+10*2)/40 = 1.25.
            if (total.avgHeight == 0)
                total.avgHeight = s.avgHeight;
            else
                total.avgHeight = Utils.weightedAverage(s.catches, s.avgHeight, total.catches - s.catches, total.avgHeight);
            total.maxHeight = Math.max(s.maxHeight, total.maxHeight);
            total.stars += s.stars;
            total.drops += s.drops;
            total.overallDuration += s.overallDuration;
            total.maxRoundTime = Math.max(s.overallDuration, total.maxRoundTime);
        }
        sessions.clear();
        JugglingDatabase.getInstance().saveSessionSummary(total);
    }

    public void recordDrop() {
        current.drops = 1;
        // ^ dropping means ending (saving) a run
        if (current.catches != 0) // do not record (partially) empty runs
            saveCurrent();
    }

    public int getTodayCatches() {
        return JugglingDatabase.getInstance().getTodaySummary().catches;
    }

    public int getTodayBestCatches() {
        return JugglingDatabase.getInstance().getTodaySummary().bestCatches;
    }

    public long getTodayMaxRoundTime() {
        return JugglingDatabase.getInstance().getTodaySummary().maxRoundTime;
    }

    public long getOverallCatches() {
        return JugglingDatabase.getInstance().getAllTimeSummary().catches;
    }
}
