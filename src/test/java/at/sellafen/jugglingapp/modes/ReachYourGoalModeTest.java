package at.sellafen.jugglingapp.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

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
    private static DeviceState catchOf(String ball, float height) {
        DeviceState state = new DeviceState();
        state.setMode(MotionType.eCatch);
        state.setLevel(height);
        state.setName(ball);
        return state;
    }

    @Test
    public void catchesCountDownToTheGoalAndTheRoundEndsAsASuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JugglingDatabase.getInstance().open(app);
        // Bound to the Bluetooth service as the app is, with no balls connected.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleDeviceManagerService.class),
                Robolectric.setupService(BleDeviceManagerService.class).onBind(null));
        BleServiceClient.getInstance().init(app, null);
        BleServiceClient.getInstance().bindService();
        shadowOf(Looper.getMainLooper()).idle();
        AchievementManager.getOrCreateInstance(RuntimeEnvironment.getApplication()).reset();

        ReachYourGoalMode mode = new ReachYourGoalMode();
        GameConfig config = new GameConfig();
        config.ballCount = 1;
        config.catches = 3;
        mode.setSetup(config);
        PatternRegistry.getInstance().register(mode);

        AtomicInteger goalCatches = new AtomicInteger();
        AtomicBoolean success = new AtomicBoolean();
        CountDownLatch finished = new CountDownLatch(1);
        mode.setListener(new PatternListener() {
            @Override public void onCatch() { goalCatches.incrementAndGet(); }
            @Override public void onFinish(boolean goalReached, String label) { success.set(goalReached); finished.countDown(); }
            @Override public void onReset() { }
            @Override public void onRoundStart() { }
            @Override public void onUpdate(int catches, boolean caught, int avg, int best, int range, long duration, boolean timeMet) { }
        });

        assertEquals(3, mode.getCatchCount());
        mode.onStateChanged(catchOf("A", 100));
        assertEquals(PlayState.ePlaying, mode.getState());
        mode.onStateChanged(catchOf("A", 110));
        assertEquals(1, mode.getCatchCount());
        assertEquals(0, goalCatches.get());
        mode.onStateChanged(catchOf("A", 120));
        assertEquals(0, mode.getCatchCount());
        assertEquals(1, goalCatches.get());

        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertTrue(success.get());
        assertEquals(PlayState.eIdle, mode.getState());
    }
}
