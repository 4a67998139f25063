/*
 * Robolectric tests that drive ReachYourGoalMode, and LearnToJugglePattern once, straight from
 * catch events with no screens. setUp opens the database and binds the app's Bluetooth client to a
 * real service with no balls. It then idles the main looper so the bind is delivered, and resets
 * the achievements. play() builds the goals into a GameConfig, registers the mode and sets a
 * listener that records into this test's fields. The tests feed catchOf() events and check the
 * remaining catches, the play state, the ball count, the description and the listener's counts.
 */
package at.sellafen.jugglingapp.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.norvario.ble.BleDeviceManagerService;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.ball.DeviceState;
import at.sellafen.jugglingapp.ball.MotionType;
import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.db.JugglingDatabase;

@RunWith(RobolectricTestRunner.class)
public class ReachYourGoalModeTest {
    /**
     * A catch event from the ball with this address, caught at this height.
     */
    private static DeviceState catchOf(String ball, float height) {
        DeviceState state = new DeviceState();
        state.setMode(MotionType.eCatch);
        state.setHeight(height);
        state.setAddress(ball);
        return state;
    }

    /**
     * JUnit makes a new instance for each test, so these counts start at zero each time. Atomics
     * and a latch let the test read what the listener records when it is called from another
     * thread.
     */
    private final AtomicInteger goalCatches = new AtomicInteger();
    private final AtomicBoolean success = new AtomicBoolean();
    /**
     * Opened by the first finish only, so later finishes show up in finishes, not here.
     */
    private final CountDownLatch finished = new CountDownLatch(1);
    private final AtomicInteger finishes = new AtomicInteger();
    private final AtomicInteger resets = new AtomicInteger();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        JugglingDatabase.getInstance().open(app);
        // Bound to the Bluetooth service as the app is, with no balls connected.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleDeviceManagerService.class),
                Robolectric.setupService(BleDeviceManagerService.class).onBind(null));
        // Binding only queues the connection, and idling the main looper delivers it before any
        // test feeds catches.
        BleServiceClient.getInstance().init(app, null);
        BleServiceClient.getInstance().bindService();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears achievements kept from other tests.
        AchievementManager.getOrCreateInstance(RuntimeEnvironment.getApplication()).reset();
    }

    /** A game with these goals, as a setup page makes it, reporting to this test. */
    private ReachYourGoalMode game(int balls, int catches, int heightRange) {
        // The height goal is 0 here, so only the catch count and the height range can end the
        // round.
        return play(new ReachYourGoalMode(), balls, catches, 0, heightRange);
    }

    private <T extends JugglingMode> T play(T mode, int balls, int catches, int minHeight, int heightRange) {
        GameConfig config = new GameConfig();
        config.ballCount = balls;
        config.catches = catches;
        config.minHeight = minHeight;
        config.heightRange = heightRange;
        mode.setSetup(config);
        PatternRegistry.getInstance().register(mode);
        mode.setListener(new PatternListener() {
            @Override public void onCatch() { goalCatches.incrementAndGet(); }
            @Override public void onFinish(boolean goalReached, String label) { success.set(goalReached); finishes.incrementAndGet(); finished.countDown(); }
            @Override public void onReset() { resets.incrementAndGet(); }
            @Override public void onRoundStart() { }
            @Override public void onUpdate(int catches, boolean caught, int avg, int best, int range, long duration, boolean timeMet) { }
        });
        return mode;
    }

    @Test
    public void catchesCountDownToTheGoalAndTheRoundEndsAsASuccess() throws Exception {
        ReachYourGoalMode mode = game(1, 3, 0);

        // Before any catch, the whole goal of 3 remains.
        assertEquals(3, mode.getRemainingCatches());
        mode.onStateChanged(catchOf("A", 100));
        // The first catch starts the round.
        assertEquals(PlayState.ePlaying, mode.getState());
        mode.onStateChanged(catchOf("A", 110));
        assertEquals(1, mode.getRemainingCatches());
        // onCatch is expected only when the goal is reached, not on each catch.
        assertEquals(0, goalCatches.get());
        mode.onStateChanged(catchOf("A", 120));
        assertEquals(0, mode.getRemainingCatches());
        assertEquals(1, goalCatches.get());

        // The finish may come after onStateChanged returns, so the test waits up to 5 s for it.
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertTrue(success.get());
        assertEquals(PlayState.eIdle, mode.getState());
    }

    @Test
    public void aSpreadBeyondTheHeightRangeEndsTheRoundAsFailed() throws Exception {
        // Range 20: heights 30 and 45 differ by 15 and stay in range, while 60 widens the spread
        // to 30 and ends the round.
        ReachYourGoalMode mode = game(1, 10, 20);
        mode.onStateChanged(catchOf("A", 30));
        mode.onStateChanged(catchOf("A", 45));
        assertEquals(PlayState.ePlaying, mode.getState());
        mode.onStateChanged(catchOf("A", 60));

        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertFalse(success.get());
        // A failed round never reaches the goal, so onCatch is never called.
        assertEquals(0, goalCatches.get());
    }

    @Test
    public void aGameForOneBallTakesOnlyTheFirstBallCaught() {
        ReachYourGoalMode mode = game(1, 10, 0);
        mode.onStateChanged(catchOf("A", 50));
        // A second ball's catch after the first ball is expected not to add to the ball count of a
        // one-ball game.
        mode.onStateChanged(catchOf("B", 50));
        mode.stop();
        assertEquals(1, mode.getBallCount());
    }

    @Test
    public void theGoalsStayAsSetAfterARound() {
        ReachYourGoalMode mode = game(2, 20, 20);
        mode.stop();
        // After a stopped round, the description still holds the 2 balls, 20 catches and range of
        // 20 that were set.
        assertEquals("2 balls / 20x / \u219520cm", mode.describe(""));
    }

    @Test
    public void aCatchBelowTheHeightGoalAndBeyondTheRangeEndsTheRoundOnce() {
        // Height goal 50 and range 20. The catch at 30 is below 50 and makes a spread of 70 from
        // the catch at 100, so it breaks both goals at once.
        for (JugglingMode mode : new JugglingMode[]{play(new ReachYourGoalMode(), 1, 10, 50, 20), play(new LearnToJugglePattern(), 1, 10, 50, 20)}) {
            mode.onStateChanged(catchOf("A", 100));
            mode.onStateChanged(catchOf("A", 30));
        }
        // One finish per mode, so each round ends once though two goals failed.
        assertEquals(2, finishes.get());
    }

    @Test
    public void everyRoundWithTooFewBallsIsStoppedThoughAnotherGameWasMadeSince() {
        ReachYourGoalMode mode = game(2, 10, 0);
        // Another game, made but never set up, must not take over the first game's rounds.
        new ReachYourGoalMode();
        for (int round = 1; round <= 2; round++) {
            // As the game screen starts the next round after the message.
            mode.start();
            mode.onStateChanged(catchOf("A", 50));
            mode.onStateChanged(catchOf("A", 50));
            // Advances the main looper's clock by 3 s, so tasks posted with delays up to then run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Exactly one reset per round, so round 2 is stopped as round 1 was.
            assertEquals(round, resets.get());
        }
    }
}
