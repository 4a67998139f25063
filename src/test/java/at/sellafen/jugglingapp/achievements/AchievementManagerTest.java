/*
 * Checks AchievementManager against the Robolectric-backed database. It covers unlocking
 * achievement 1 by catch count, the level and the percent of progress that follow from the points
 * of unlocked achievements, and stars credited for a finished round. Before each test, setUp opens
 * the database and calls reset, which rebuilds the manager's points and level from what the
 * database holds.
 */
package at.sellafen.jugglingapp.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.sellafen.jugglingapp.connection.stats.SessionRecorder;
import at.sellafen.jugglingapp.connection.stats.SessionStats;
import at.sellafen.jugglingapp.db.JugglingDatabase;

@RunWith(RobolectricTestRunner.class)
public class AchievementManagerTest {
    private AchievementManager manager;

    @Before
    public void setUp() {
        JugglingDatabase.getInstance().open(RuntimeEnvironment.getApplication());
        manager = AchievementManager.getOrCreateInstance(RuntimeEnvironment.getApplication());
        manager.reset();
    }

    private Achievement achievement(int id) {
        // Achievement ids start at 1 and list indexes at 0.
        return (Achievement) manager.achievements.get(id - 1);
    }

    @Test
    public void tenCatchesWithOneBallUnlockTheFirstAchievement() {
        assertEquals(0, manager.getPoints());
        manager.checkAchievements(10, 0, 0, 0, 1);

        assertTrue(achievement(1).unlocked);
        assertFalse(achievement(2).unlocked);
        // The unlock is written to the database, not only held in memory.
        assertTrue(JugglingDatabase.getInstance().getAchievement("1").unlocked);
        assertTrue(manager.getPoints() >= achievement(1).points);
    }

    @Test
    public void pointsOfUnlockedAchievementsGiveTheLevel() {
        assertEquals(CatchLevel.L01, AchievementManager.getCurrentLevel());
        // Achievement 20 is worth 100 points: 90 <= 100 < 170 is level 4.
        JugglingDatabase.getInstance().saveAchievement("20", "10000", true);
        // reset reads the saved achievement back, so the manager now counts its 100 points.
        manager.reset();
        assertEquals(100, manager.getPoints());
        assertEquals(CatchLevel.L04, AchievementManager.getCurrentLevel());
        // Progress into level 4: (100 − 90) × 100 / (170 − 90) = 1000 / 80 = 12, with integer
        // division.
        assertEquals((100 - 90) * 100 / (170 - 90), manager.getProgressPercent(3));

        // Achievement 30 adds enough points to pass the next threshold, which gives level 5.
        JugglingDatabase.getInstance().saveAchievement("30", "5000", true);
        manager.reset();
        assertEquals(CatchLevel.L05, AchievementManager.getCurrentLevel());
    }

    /** A finished round stores its progress; only the achievements it unlocks give their stars. */
    @Test
    public void aRoundCreditsTheStarsOfTheAchievementsItUnlocks() {
        SessionStats round = new SessionStats();
        round.catches = 5;
        manager.checkAchievementsForEvent(round, 3);
        // The round's 5 catches are stored as progress on achievement 1.
        assertEquals(5, achievement(1).progress);
        round.catches = 10;
        manager.checkAchievementsForEvent(round, 3);
        // 10 catches in this round unlock achievement 1 but not achievement 2.
        assertFalse(achievement(2).unlocked);

        SessionRecorder.getInstance().recordHeight(50);
        SessionRecorder.getInstance().recordDrop();
        // 1 ball, 2 balls and 3 balls: 10x.
        assertEquals(1 + 2 + 3, JugglingDatabase.getInstance().getTodaySummary().stars);
    }
}
