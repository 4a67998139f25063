/*
 * Exercises the app's services with a connected ball, reaching into internals with Robolectric's
 * ReflectionHelpers. The tests touch the SellafenBallService disconnect timer's timeout, the
 * TaskPoolManager's pool mode and the DeviceManager's upload tasks and listeners. A test that
 * changes shared state puts it back in a finally block, whatever the outcome. Before acting,
 * several tests wait until ball.quietMillis() exceeds 1500, so the traffic from connecting has
 * settled. The safe-mode helper toggles the checkbox in the options popup, and poolMode reads the
 * result back.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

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
import at.sellafen.jugglingapp.firmware.DeviceManager;
import at.sellafen.jugglingapp.firmware.DeviceUploader;
import at.sellafen.jugglingapp.firmware.FirmwareFile;
import at.sellafen.jugglingapp.firmware.ProgressListener;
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
        // The field is read by its name "mode", so renaming that field breaks this at run time,
        // not at compile time.
        return ReflectionHelpers.getField(TaskPoolManager.getInstance(), "mode");
    }

    private static void toggleSafeMode(MainActivity activity) {
        tap(activity, R.id.button_options);
        // The checkbox is looked up in Robolectric's latest popup window, so the options popup
        // must be the last one shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.safe_mode_checkbox).performClick();
    }

    @Test
    public void whilePausedTheBallIsDisconnectedAfterTheTimeoutUnlessTheAppResumes() throws Exception {
        // The service's disconnect timer (two minutes) runs a second here.
        Object timer = ReflectionHelpers.getStaticField(SellafenBallService.class, "disconnectTimer");
        // The static timer's timeout is saved and then set to 1000 ms; the finally block restores
        // it so later tests get the original value.
        int timeout = ReflectionHelpers.getField(timer, "timeoutMillis");
        ReflectionHelpers.setField(timer, "timeoutMillis", 1000);
        try {
            StandInBall ball = new StandInBall();
            MainActivity activity = start();
            opens(activity, R.id.layout_tile_set, ConnectFragment.class);
            connect(activity, ball);
            back(activity);
            // The wait for 1.5 s of quiet keeps the pauses below from overlapping the exchange
            // that connecting starts.
            await("connection settled", () -> ball.quietMillis() > 1500);

            // A pause followed at once by a resume, then 2 s (twice the shortened timeout), must
            // leave the ball connected.
            AppScreens.pause();
            AppScreens.resume();
            Phone.run(Duration.ofSeconds(2));
            assertTrue(ball.isConnected());

            // Staying paused lets the 1 s timeout run out; after the resume, the home tile must
            // report no balls.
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

        // The first toggle must switch the pool to eSerial, and the ball is connected in that
        // mode. The second toggle must return the pool to eSerialParallel.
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
        // The update entry is awaited before it is tapped.
        await("update offered", () -> texts(activity).contains("Update all"));

        tap(activity, R.id.layout_update_all_juggglows);
        // The ball starts at revision 1.1.0, as the next test asserts, and must end with 1.2.0
        // from the bundled file.
        await("firmware 1.2.0 on the ball", () -> ball.softwareRevision().equals("1.2.0"));
    }

    @Test
    public void anUploadStopsWithoutAResetWhenTheBallRejectsARecord() throws Exception {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        await("connection settled", () -> ball.quietMillis() > 1500);

        // Version 1.3.0, then a record whose checksum is wrong.
        File hex = File.createTempFile("firmware", ".hex");
        // The file is removed when the JVM exits, and the records are joined by newlines, one per
        // line.
        hex.deleteOnExit();
        Files.write(hex.toPath(), String.join("\n", ":0400000000010300F8", ":02000400AABB00", ":00000001FF").getBytes());
        // The upload is handed straight to DeviceManager, with no screen involved. It is over when
        // no device remains and the ball has been quiet for 1.5 s.
        DeviceManager.getInstance().addTask(new DeviceUploader(ball.address, new FirmwareFile(hex.getPath())));
        await("upload ended", () -> DeviceManager.getInstance().getDeviceCount() == 0 && ball.quietMillis() > 1500);
        // The rejected record leaves the old revision in place and the ball still connected.
        assertEquals("1.1.0", ball.softwareRevision());
        assertTrue(ball.isConnected());
    }

    @Test
    public void anUploadTakesItsCancelWhileItReportsItsProgress() throws Exception {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        await("connection settled", () -> ball.quietMillis() > 1500);

        // Abort all cancels each upload while it holds the task list, which the progress report
        // needs, so a cancel that waits for the report would never end.
        DeviceUploader upload = new DeviceUploader(ball.address, activity.getFirmwareFile().duplicate());
        // The answer starts as null, and compareAndSet keeps only the outcome of the first
        // progress report.
        AtomicReference<Boolean> answered = new AtomicReference<>();
        ProgressListener cancelOnProgress = new ProgressListener() {
            @Override
            public void onDeviceProgress(int deviceIndex, int progress) {
                // Cancel runs on its own thread and is joined for at most 2 s; if it blocks behind
                // this report, the thread is still alive and false is recorded.
                Thread cancel = new Thread(upload::cancel);
                cancel.start();
                try {
                    cancel.join(2000);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so the interruption is not lost.
                    Thread.currentThread().interrupt();
                }
                answered.compareAndSet(null, !cancel.isAlive());
            }

            // Only progress matters here; the other callbacks do nothing.
            @Override
            public void onDeviceAdded(int deviceIndex) {
            }

            @Override
            public void onDeviceRemoved(int deviceIndex) {
            }

            @Override
            public void onOverallProgress(int progress) {
            }
        };
        DeviceManager.getInstance().addListener(cancelOnProgress);
        try {
            DeviceManager.getInstance().addTask(upload);
            await("upload ended", () -> DeviceManager.getInstance().getDeviceCount() == 0);
            // If no progress was ever reported, answered stays null, and unboxing it in assertTrue
            // throws.
            assertTrue(answered.get());
        } finally {
            // The listener is removed in finally because DeviceManager is shared with later tests.
            DeviceManager.getInstance().removeListener(cancelOnProgress);
        }
    }
}
