/*
 * Checks the singleton database through a Robolectric application: seeded settings with update and
 * reset, per-address ball settings, sessions summed by day, and achievements. The shared instance
 * is opened before each test and closed after it, so each test uses it only while open. The
 * summary tests show how saved sessions combine: catches and durations add up, bests and round
 * times take the maximum, and average height is weighted by catches.
 */
package at.sellafen.jugglingapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.sellafen.jugglingapp.achievements.Achievement;
import at.sellafen.jugglingapp.connection.stats.SessionStats;

@RunWith(RobolectricTestRunner.class)
public class JugglingDatabaseTest {
    private final JugglingDatabase db = JugglingDatabase.getInstance();

    @Before
    public void open() {
        db.open(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void settingsAreSeededUpdatedAndReset() {
        // Colours are stored as the decimal string of the signed ARGB int, so the opaque `#371191`
        // reads back as a negative number that `Integer.parseInt` must accept.
        assertEquals(Color.parseColor("#371191"), Integer.parseInt(db.getSetting("backgroundColor")));
        assertEquals(Color.parseColor("#0000bb"), Integer.parseInt(db.getSetting("ballConnectedColor")));
        assertEquals("false", db.getSetting("safeModeEnabled"));
        assertTrue(db.updateSetting("soundEnabled", "false"));
        assertEquals("false", db.getSetting("soundEnabled"));
        // Updating a key that was never seeded returns false rather than adding a row.
        assertFalse(db.updateSetting("noSuchSetting", "1"));

        // Reset brings back the seeded value of a setting changed above.
        db.resetSettings();
        assertEquals("true", db.getSetting("soundEnabled"));
    }

    @Test
    public void ballSettingsAreInsertedOnceUpdatedAndDeleted() {
        assertTrue(db.saveBallSettings("00:11:22:33:44:55", "Left hand", true));
        // A second save for a known address returns false and leaves the first name and
        // auto-connect flag in place, as the next two checks show.
        assertFalse(db.saveBallSettings("00:11:22:33:44:55", "Other", false));
        assertEquals("Left hand", db.getDeviceName("00:11:22:33:44:55"));
        assertTrue(db.isAutoConnect("00:11:22:33:44:55"));

        db.updateAutoConnect("00:11:22:33:44:55", false);
        db.updateDeviceName("00:11:22:33:44:55", "Right hand");
        assertFalse(db.isAutoConnect("00:11:22:33:44:55"));
        assertEquals("Right hand", db.getDeviceName("00:11:22:33:44:55"));

        assertTrue(db.deleteBallSettings("00:11:22:33:44:55"));
        // Once the row is deleted, the name lookup gives null rather than an empty string.
        assertNull(db.getDeviceName("00:11:22:33:44:55"));
    }

    @Test
    public void sessionSummariesAddUpToTodaysHistory() {
        db.saveSessionSummary(session(10, 100f, 3000));
        db.saveSessionSummary(session(30, 200f, 1000));

        SessionStats today = db.getTodaySummary();
        // Catches add up: 10 + 30 = 40, while `bestCatches` takes the larger of the two sessions.
        assertEquals(40, today.catches);
        assertEquals(30, today.bestCatches);
        // Weighted by catches: (10·100 + 30·200) / 40 = 7000 / 40 = 175, not the plain mean of
        // 150.
        assertEquals(175f, today.avgHeight, 0.01f);
        // Durations add (3000 + 1000), while `maxRoundTime` keeps the larger, 3000.
        assertEquals(4000, today.overallDuration);
        assertEquals(3000, today.maxRoundTime);
        // A day with no sessions yields a zeroed summary, not null.
        assertEquals(0, db.getYesterdaySummary().catches);
        // The last-week window includes today.
        assertEquals(40, db.getLastWeekSummary().catches);

        db.clearHistory();
        assertEquals(0, db.getAllTimeSummary().catches);
    }

    @Test
    public void aDayThatStartsWithASessionOfOnlyDropsAveragesTheLaterCatches() {
        // Zero catches with one drop: the average must stay 0 rather than become 0/0.
        SessionStats drops = session(0, 0f, 1000);
        drops.drops = 1;
        db.saveSessionSummary(drops);
        assertEquals(0f, db.getTodaySummary().avgHeight, 0f);
        db.saveSessionSummary(session(10, 100f, 3000));

        // Weighted by catches, (0·0 + 10·100) / 10 = 100; the drop-only session does not pull the
        // average down to 50.
        assertEquals(100f, db.getTodaySummary().avgHeight, 0.01f);
        assertEquals(100f, db.getLastWeekSummary().avgHeight, 0.01f);
    }

    /**
     * A single session's bests and maxima equal its totals, so `bestCatches` and `maxHeight` are
     * copied from the inputs.
     */
    private static SessionStats session(int catches, float avgHeight, long duration) {
        SessionStats s = new SessionStats();
        s.catches = catches;
        s.bestCatches = catches;
        s.avgHeight = avgHeight;
        s.maxHeight = avgHeight;
        s.overallDuration = duration;
        s.maxRoundTime = duration;
        return s;
    }

    @Test
    public void achievementsAreSavedUpdatedAndCleared() {
        // Unlike ball settings, a second save for the same id returns true and replaces the row.
        assertTrue(db.saveAchievement("5", "7", false));
        assertTrue(db.saveAchievement("5", "10", true));
        Achievement saved = db.getAchievement("5");
        assertTrue(saved.unlocked);
        // Progress is saved as the string "10" and read back as the int 10.
        assertEquals(10, saved.progress);

        db.clearAchievements();
        // After clearing, the lookup still returns an achievement, now locked, rather than null.
        assertFalse(db.getAchievement("5").unlocked);
    }
}
