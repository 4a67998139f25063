package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import at.norvario.ble.SellafenBallService;
import at.norvario.ble.task.PoolMode;
import at.norvario.ble.task.TaskPoolManager;
import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import host.Phone;
import host.StandInBall;

/** The inactivity service and safe mode, with a connected stand-in ball. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BallServicesTest {
    @After
    public void tearDown() {
        quit();
    }

    private static PoolMode poolMode() {
        return ReflectionHelpers.getField(TaskPoolManager.getInstance(), "mode");
    }

    private static void toggleSafeMode(MainActivity activity) {
        tap(activity, R.id.button_options);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.safe_mode_checkbox).performClick();
    }

    @Test
    public void whilePausedTheBallIsDisconnectedAfterTheTimeoutUnlessTheAppResumes() throws Exception {
        // The service's disconnect timer (two minutes) runs a second here.
        Object timer = ReflectionHelpers.getStaticField(SellafenBallService.class, "disconnectTimer");
        int timeout = ReflectionHelpers.getField(timer, "timeoutMillis");
        ReflectionHelpers.setField(timer, "timeoutMillis", 1000);
        try {
            StandInBall ball = new StandInBall();
            MainActivity activity = start();
            opens(activity, R.id.layout_tile_set, ConnectFragment.class);
            connect(activity, ball);
            back(activity);
            await("connection settled", () -> ball.quietMillis() > 1500);

            AppScreens.pause();
            AppScreens.resume();
            Phone.run(Duration.ofSeconds(2));
            assertTrue(ball.isConnected());

            AppScreens.pause();
            await("ball disconnected", () -> !ball.isConnected());
            AppScreens.resume();
            await("no balls connected", () -> texts(activity).contains("No balls connected"));
        } finally {
            ReflectionHelpers.setField(timer, "timeoutMillis", timeout);
        }
    }

    @Test
    public void safeModeSendsAllBallWorkThroughTheSerialPool() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);

        toggleSafeMode(activity);
        await("safe mode", () -> poolMode() == PoolMode.eSerial);
        connect(activity, ball);

        toggleSafeMode(activity);
        await("normal mode", () -> poolMode() == PoolMode.eSerialParallel);
    }

    @Test
    public void updateAllUploadsTheBundledFirmwareToTheBall() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        await("update offered", () -> texts(activity).contains("Update all"));

        tap(activity, R.id.layout_update_all_juggglows);
        await("firmware 1.2.0 on the ball", () -> ball.softwareRevision().equals("1.2.0"));
    }
}
