/*
 * Tests the update-all path on StandInBalls. The first test slows flashing with flashMillis,
 * starts update all on two balls, opens ActiveTasksFragment through the firmware button and aborts
 * all tasks, and ball 0 must still report 1.1.0. With flashMillis at zero it then updates again,
 * waits for 1.2.0 on both balls, and reconnects to check that BleServiceClient reads the new
 * version and update all is no longer offered. The second test taps update all twice on three
 * balls, and each ball must end on 1.2.0 with four firmware records. Waits for quietMillis above
 * 1500 ms on every ball separate each phase.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connectAll;
import static at.sellafen.jugglingapp.gui.AppScreens.name;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.firmware.Version;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.ActiveTasksFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import host.StandInBall;

/** Update all: an upload per connected ball, its task list, abort all, and the new version on the balls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class FirmwareUpdateTest {
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void updateAllUploadsToEveryBallListsTheTasksAndCanBeAborted() {
        List<StandInBall> balls = StandInBall.switchOn(2);
        // A flash time of 500 ms keeps the uploads running long enough for the task list to be
        // opened and aborted.
        balls.forEach(ball -> ball.flashMillis = 500);
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        await("balls found", () -> texts(activity).contains("Detected balls 2"));
        tap(activity, R.id.layout_connect_all_juggglows);
        await("update offered", () -> texts(activity).containsAll(List.of("Connected balls 2", "Update all")));

        // Update all is tapped only after both balls have been quiet for more than 1500 ms after
        // the connect.
        await("connections settled", () -> balls.get(0).quietMillis() > 1500 && balls.get(1).quietMillis() > 1500);
        tap(activity, R.id.layout_update_all_juggglows);
        View firmware = activity.findViewById(R.id.button_firmware_update);
        // The firmware button is visible while uploads run. Later waits take its GONE state as the
        // sign that they ended.
        assertEquals(View.VISIBLE, firmware.getVisibility());
        opens(activity, R.id.button_firmware_update, ActiveTasksFragment.class);
        // The task list must name both balls besides the overall progress line.
        assertTrue(texts(activity).containsAll(List.of("Overall progress", name(balls.get(0)), name(balls.get(1)))));
        tap(activity, R.id.layout_abort_all_tasks);
        // Aborting must hide the firmware button and remove ball 0 from the task list. Ball 0 then
        // still reports 1.1.0, so no new image was taken.
        await("uploads aborted", () -> firmware.getVisibility() == View.GONE && !texts(activity).contains(name(balls.get(0))));
        assertEquals("1.1.0", balls.get(0).softwareRevision());
        back(activity);

        // A flash time of zero lets the second update run without the slow-down.
        balls.forEach(ball -> ball.flashMillis = 0);
        // The last record of an aborted upload may still be flashing.
        await("uploads quiet", () -> balls.get(0).quietMillis() > 1500 && balls.get(1).quietMillis() > 1500);
        tap(activity, R.id.layout_update_all_juggglows);
        // Each ball starts its new image, which ends its link; the app may connect it again by itself.
        await("firmware 1.2.0 on both balls", () -> balls.get(0).softwareRevision().equals("1.2.0")
                && balls.get(1).softwareRevision().equals("1.2.0") && firmware.getVisibility() == View.GONE);
        await("links settled", () -> balls.get(0).quietMillis() > 1500 && balls.get(1).quietMillis() > 1500
                && (texts(activity).contains("Detected balls 2") || texts(activity).contains("Connected balls 2")));

        tap(activity, R.id.layout_connect_all_juggglows);
        // The version is read from BleServiceClient's record of each ball, so this checks what the
        // app read after reconnecting, not only the ball's own revision.
        await("balls back with 1.2.0", () -> texts(activity).contains("Connected balls 2") && balls.stream().allMatch(
                ball -> new Version(1, 2, 0).equals(BleServiceClient.getInstance().getBall(ball.address).getSoftwareVersion())));
        // With both balls on 1.2.0, the update-all entry must no longer be offered.
        assertFalse(texts(activity).contains("Update all"));
    }

    @Test
    public void updateAllTappedTwiceStillTakesEveryBallToTheNewFirmware() {
        List<StandInBall> balls = StandInBall.switchOn(3);
        // A flash time of 800 ms keeps the first update running when the second tap arrives.
        balls.forEach(ball -> ball.flashMillis = 800);
        MainActivity activity = connectAll(balls);
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        await("connections settled", () -> balls.stream().allMatch(ball -> ball.quietMillis() > 1500));
        View firmware = activity.findViewById(R.id.button_firmware_update);
        View updateAll = activity.findViewById(R.id.layout_update_all_juggglows);
        tap(activity, R.id.layout_update_all_juggglows);
        // The second tap follows at once, while uploads run. Each ball must still end on 1.2.0
        // with exactly four records written, so the upload was not doubled.
        tap(activity, R.id.layout_update_all_juggglows);
        await("uploads ended", () -> firmware.getVisibility() == View.GONE);
        await("balls quiet", () -> balls.stream().allMatch(ball -> ball.quietMillis() > 1500));
        for (StandInBall ball : balls) {
            // The ball's address is the assertion message, so a failure names the ball.
            assertEquals(ball.address, "1.2.0", ball.softwareRevision());
            // firmware.hex holds four data records.
            assertEquals(ball.address, 4, ball.firmwareRecords());
        }
    }
}
