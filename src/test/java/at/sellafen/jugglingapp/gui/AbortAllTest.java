package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connectAll;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;

import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.ActiveTasksFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import host.Phone;
import host.StandInBall;

/** Abort all, tapped again and again while the uploads end on their own threads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AbortAllTest {
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void theTaskListOutlivesUploadsThatEndWhileItShowsThem() throws InterruptedException {
        List<StandInBall> balls = StandInBall.switchOn(3);
        // A 50 ms flash time keeps each upload short, so some end on their own near the abort.
        balls.forEach(ball -> ball.flashMillis = 50);
        MainActivity activity = connectAll(balls);
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        // Looked up once on the connect screen, and reused in every round because that screen
        // stays in the activity.
        View firmware = activity.findViewById(R.id.button_firmware_update);
        for (int run = 0; run < 20; run++) {
            tap(activity, R.id.layout_update_all_juggglows);
            opens(activity, R.id.button_firmware_update, ActiveTasksFragment.class);
            // 300 ms of phone time lets the uploads start before the abort.
            Phone.run(Duration.ofMillis(300));
            tap(activity, R.id.layout_abort_all_tasks);
            Phone.run(Duration.ofSeconds(1));
            // The firmware button being `GONE` marks that no upload is running; `await` fails
            // after 30 s.
            await("uploads ended", () -> firmware.getVisibility() == View.GONE);
            back(activity);
        }
    }
}
