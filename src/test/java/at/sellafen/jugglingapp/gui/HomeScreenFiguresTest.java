/*
 * Checks the figures the home screen shows once a ball is connected and a round has been played,
 * on a Robolectric screen of 360 by 780 dp. The test first reads the empty best time. It then
 * opens the connect screen from the set tile, connects one StandInBall and comes back to read the
 * set tile. Ten throws and catches followed by a drop end a round, and the test waits for the
 * today tile to show it before it reads the time and achievement tiles.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.AchievementsFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.PlayFragment;
import at.sellafen.jugglingapp.gui.fragments.StatisticsFragment;
import at.sellafen.jugglingapp.gui.fragments.TrainingFragment;
import host.StandInBall;

/** Throws and catches of a connected stand-in ball, as the home screen and a game count them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeScreenFiguresTest {
    /**
     * Captured when JUnit builds the instance, which happens before setUp changes the default, so
     * it holds the zone that later tests expect.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** A zone half an hour off the hour, where a time of day would show other minutes than a duration. */
    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        quit();
        // Runs after quit, and putting the zone back keeps the changed default from leaking into
        // later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    @Test
    public void theHomeScreenShowsTheBallsAndFollowsTheRounds() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        // Before any round has been played, the best time reads zero.
        assertEquals("00:00s", ((TextView) activity.findViewById(R.id.text_tile_today_best_sec_value)).getText().toString());
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        // Back from the connect screen returns to the home screen, whose set tile should now
        // reflect the one connected ball.
        back(activity);
        assertEquals("1 ball", ((TextView) activity.findViewById(R.id.text_tile_set_info_big)).getText().toString());
        // With one ball connected, the battery row holds exactly one view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.show_batteries)).getChildCount());
        // The ball's software is older than the bundled firmware.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_tile_set_info_small).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_tile_set_red_cross).getVisibility());

        throwAndCatch(ball, 10);
        // The drop after the ten catches ends the round, and the best value waits for that.
        ball.dropBall();
        TextView best = activity.findViewById(R.id.text_tile_today_best_value);
        // Polls until the text matches rather than asserting at once, because the catches come in
        // from the ball and are not counted straight away.
        await("the best round", () -> best.getText().toString().equals("10x"));
        String time = ((TextView) activity.findViewById(R.id.text_tile_today_best_sec_value)).getText().toString();
        // Only the leading 00 is fixed and the rest must be two digits. The text itself is the
        // failure message, so a mismatch shows what was displayed.
        assertTrue(time, time.matches("00:\\d\\ds"));
        assertEquals("10x", ((TextView) activity.findViewById(R.id.text_tile_achieve_catches)).getText().toString());
        // Ten even catches with one ball unlock 10x, 10x within 20 cm and 10x within 10 cm: a star each.
        assertEquals("3", ((TextView) activity.findViewById(R.id.text_tile_achieve_star_value)).getText().toString());
    }


}
