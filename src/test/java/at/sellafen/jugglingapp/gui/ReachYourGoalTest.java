/*
 * Plays the reach-your-goal game with three connected StandInBall objects, using the shared
 * helpers game and juggle, which RoundDropTest also calls. In the round list, row 0 holds the
 * round in progress and row 1 the last ended round. The tests catch until the goal is reached or a
 * drop ends the round, then read the colour and text of row 1. One test also tracks the media
 * players the app creates, to see the success sound released.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.connectAll;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.roundRow;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.PlayFragment;
import at.sellafen.jugglingapp.gui.fragments.ReachYourGoalGameFragment;
import host.Phone;
import host.StandInBall;

/** The reach-your-goal game with no setup: three balls, ten catches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ReachYourGoalTest {
    @After
    public void tearDown() {
        quit();
    }

    /**
     * Package-private so RoundDropTest can reuse it: connects all the balls, then opens the play
     * menu and the reach game from their tiles.
     */
    static MainActivity game(List<StandInBall> balls) {
        MainActivity activity = connectAll(balls);
        opens(activity, R.id.layout_tile_play, PlayFragment.class);
        opens(activity, R.id.layout_tile_play_reach, ReachYourGoalGameFragment.class);
        return activity;
    }

    /** The catches of the round being played. */
    private static String caught(MainActivity activity) {
        TextView row = roundRow(activity, 0);
        // Before the first row exists this yields an empty string, which juggle then uses as its
        // starting value to compare against.
        return row == null ? "" : row.getText().toString();
    }

    /** Catches each ball in turn, each once the catch before has counted, as a juggler does. */
    static void juggle(MainActivity activity, List<StandInBall> balls, int catches) {
        for (int i = 0; i < catches; i++) {
            String counted = caught(activity);
            // i % balls.size() passes the catches round the balls in turn. With three balls and
            // ten catches the order is 0, 1, 2, 0, and so on, so ball 0 gets four catches and the
            // others three.
            throwAndCatch(balls.get(i % balls.size()), 1);
            // Waiting for the row text to change keeps the next throw from starting before the
            // last catch is counted.
            await("the catch counted", () -> !caught(activity).equals(counted));
        }
    }

    @Test
    public void theGoalCountsDownAndReachingItEndsTheRoundAsASuccess() {
        List<StandInBall> balls = StandInBall.switchOn(3);
        MainActivity activity = game(balls);
        TextView left = activity.findViewById(R.id.play_two_line_result);
        assertTrue(texts(activity).contains("3 balls / 10x"));
        assertEquals("10x", left.getText().toString());

        juggle(activity, balls, 1);
        await("nine catches left", () -> left.getText().toString().equals("9x"));
        juggle(activity, balls, 9);
        // The wait ends only once both the Great! text and the expected effect value on the third
        // ball are present.
        await("the success effect", () -> texts(activity).contains("Great!") && balls.get(2).effect() == 0x38);
        assertTrue(Phone.played(R.raw.success));
        await("the round ended", () -> roundRow(activity, 1) != null);
        // The round that reached its goal ends up in row 1, shown in green with its full count.
        assertEquals(Color.GREEN, roundRow(activity, 1).getCurrentTextColor());
        assertEquals("10x", roundRow(activity, 1).getText().toString());
    }

    @Test
    public void theSuccessSoundIsReleasedOncePlayed() {
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the game starts, so it records every MediaPlayer the app
        // creates during this test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        List<StandInBall> balls = StandInBall.switchOn(3);
        MainActivity activity = game(balls);
        juggle(activity, balls, 10);
        await("the success sound", () -> Phone.played(R.raw.success));
        // ShadowMediaPlayer enters END only after release, so this waits until every recorded
        // player has been released.
        await("the sound released", () -> players.stream().allMatch(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.END));
    }

    @Test
    public void theHolderOfAFailedRoundShowsTheNewestRoundInProgress() {
        List<StandInBall> balls = StandInBall.switchOn(3);
        MainActivity activity = game(balls);
        // Three catches are counted before ball 0 is thrown and dropped, which ends the round
        // short of the goal.
        juggle(activity, balls, 3);
        balls.get(0).throwBall();
        balls.get(0).dropBall();
        await("the round ended", () -> roundRow(activity, 1) != null);
        TextView failed = roundRow(activity, 1);
        assertEquals(Color.RED, failed.getCurrentTextColor());
        // As the list does when it hands this holder on to the newest round.
        RecyclerView rounds = activity.findViewById(R.id.play_games_round_viewer);
        // Binds the holder at adapter position 1 to position 0, the round in progress. Its text
        // must go back to white rather than keep the red of the failed round.
        rounds.getAdapter().onBindViewHolder(rounds.findViewHolderForAdapterPosition(1), 0);
        assertEquals(Color.WHITE, failed.getCurrentTextColor());
    }
}
