/*
 * Produces throws and catches on a connected StandInBall through throwAndCatch, throwBall and
 * dropBall. It checks what each part shows: today's catch tile on the home screen, the training
 * game's big tiles and round list, and the BallManager frame listener with a state filter.
 * host.Phone.run moves time on by a set duration, both to show the stopwatch running and to let
 * late frames arrive. The roundTime helper and AppScreens.roundRow read the round list, where
 * position 0 holds the newest round. The BallManager instance is shared, so the listener test
 * clears its listener at the end.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.roundRow;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ball.MotionType;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.AchievementsFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.PlayFragment;
import at.sellafen.jugglingapp.gui.fragments.StartToJuggleFragment;
import at.sellafen.jugglingapp.gui.fragments.StatisticsFragment;
import at.sellafen.jugglingapp.gui.fragments.TrainingFragment;
import host.StandInBall;

/** Throws and catches of a connected stand-in ball, as the home screen and a game count them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BallPlayTest {
    @After
    public void tearDown() {
        // The activity stays open after each test unless quit runs here.
        quit();
    }

    @Test
    public void catchesReachTodaysFiguresAndTheRunningGame() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        back(activity);
        TextView todaysCatches = activity.findViewById(R.id.text_tile_today_catch_value);
        // With no throws yet, today's tile reads "0x"; the count is suffixed with x.
        assertEquals("0x", todaysCatches.getText().toString());

        throwAndCatch(ball, 2);
        await("two catches today", () -> todaysCatches.getText().toString().equals("2x"));

        // Play and then the play-start tile open TrainingFragment. The game tile reads 3 after
        // three more catches, not 5, so it counts only the catches since the game began.
        opens(activity, R.id.layout_tile_play, PlayFragment.class);
        opens(activity, R.id.layout_tile_play_start, TrainingFragment.class);
        TextView catches = activity.findViewById(R.id.play_big_two_line);
        throwAndCatch(ball, 3);
        await("three catches in the game", () -> catches.getText().toString().equals("3"));
        // A flight of 0.6 s rises g * t^2 / 8 = 44 cm.
        assertEquals("44", ((TextView) activity.findViewById(R.id.play_big_one_line)).getText().toString());
    }

    /**
     * The duration is read from the row at position 0, which must be laid out, because
     * findViewHolderForAdapterPosition returns null for a row that is not.
     */
    private static String roundTime(MainActivity activity) {
        RecyclerView rounds = activity.findViewById(R.id.play_games_round_viewer);
        return ((TextView) rounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_duration)).getText().toString();
    }

    @Test
    public void theRoundListAndTilesOfAGameAndItsHowTo() throws InterruptedException {
        StandInBall ball = new StandInBall();
        // connectAll hands back an activity with the ball already connected, in place of the
        // start, open and connect steps used elsewhere.
        MainActivity activity = AppScreens.connectAll(List.of(ball));
        opens(activity, R.id.layout_tile_play, PlayFragment.class);
        opens(activity, R.id.layout_tile_play_start, TrainingFragment.class);
        // The info button opens the how-to; tapping start-to-juggle must return to
        // TrainingFragment with the ball sensing.
        opens(activity, R.id.button_play_info, StartToJuggleFragment.class);
        tap(activity, R.id.layout_play_start_to_juggle);
        assertTrue(AppScreens.shown(activity) instanceof TrainingFragment);
        assertTrue(ball.isSensing());

        throwAndCatch(ball, 2);
        // roundRow is null until the first row exists, so it is checked before its text is read.
        await("two catches", () -> roundRow(activity, 0) != null && "2x".equals(roundRow(activity, 0).getText().toString()));
        String started = roundTime(activity);
        // Time is moved on by 2 s, and the duration text must then differ from the one read
        // before.
        host.Phone.run(java.time.Duration.ofSeconds(2));
        assertNotEquals("the stopwatch runs", started, roundTime(activity));
        // A throw with no catch, followed by a drop, ends the round and adds a second row.
        ball.throwBall();
        ball.dropBall();
        await("the round ended", () -> roundRow(activity, 1) != null);
        throwAndCatch(ball, 1);
        // The new round goes on top: row 0 reads 1x, and the earlier round's 2x moves to row 1.
        await("the new round first", () -> "1x".equals(roundRow(activity, 0).getText().toString())
                && "2x".equals(roundRow(activity, 1).getText().toString()));

        // Each tap on the two-line tile changes what it shows: first Duration in seconds, then
        // Catches.
        tap(activity, R.id.layout_tile_reach_your_goal_two_line);
        assertTrue(texts(activity).contains("Duration"));
        assertTrue(texts(activity).contains("seconds"));
        tap(activity, R.id.layout_tile_reach_your_goal_two_line);
        assertTrue(texts(activity).contains("Catches"));
        // Each tap on the one-line tile moves on to the next header in this order; the header
        // doubles as the failure message.
        for (String header : new String[]{"Maximum height", "Height range", "Average height"}) {
            tap(activity, R.id.layout_tile_reach_your_goal_one_line);
            assertTrue(header, texts(activity).contains(header));
        }
    }

    @Test
    public void aFrameListenerWithAFilterHearsOnlyTheStatesItAskedFor() throws InterruptedException {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        back(activity);

        // A CopyOnWriteArrayList lets the listener add modes while the await below reads the list.
        List<MotionType> heard = new CopyOnWriteArrayList<>();
        BallManager.getInstance().setFrameListenerWithFilter(state -> heard.add(state.getMode()),
                new ArrayList<>(List.of(MotionType.eCatch)));
        throwAndCatch(ball, 2);
        // The drop is a state other than eCatch, which the filter has to keep out of the list.
        ball.dropBall();
        await("two catches heard", () -> Collections.frequency(heard, MotionType.eCatch) == 2);
        // Another 500 ms runs after the two catches arrive, so a late unfiltered state would reach
        // the list before the exact comparison.
        host.Phone.run(java.time.Duration.ofMillis(500));
        assertEquals(List.of(MotionType.eCatch, MotionType.eCatch), heard);
        // The listener is cleared because the BallManager instance outlives this test.
        BallManager.getInstance().setFrameListener(null);
    }
}
