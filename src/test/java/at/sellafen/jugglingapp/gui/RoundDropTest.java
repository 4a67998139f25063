/*
 * Plays the reach-your-goal game with three balls through the game and juggle helpers of
 * ReachYourGoalTest. It ends the round early with a drop, then checks the failed round row, the
 * fail sound and today's catches on the home screen.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.roundRow;
import static at.sellafen.jugglingapp.gui.ReachYourGoalTest.game;
import static at.sellafen.jugglingapp.gui.ReachYourGoalTest.juggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import host.Phone;
import host.StandInBall;

/** The reach-your-goal game with no setup, ended by a drop; today's figures then hold the round. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class RoundDropTest {
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void aDropBeforeTheGoalEndsTheRoundAsFailed() {
        List<StandInBall> balls = StandInBall.switchOn(3);
        MainActivity activity = game(balls);
        // Four counted catches come first, then ball 1 is thrown and dropped, so the round ends at
        // 4x, short of the goal.
        juggle(activity, balls, 4);
        balls.get(1).throwBall();
        balls.get(1).dropBall();
        await("the round ended", () -> roundRow(activity, 1) != null);
        assertEquals(Color.RED, roundRow(activity, 1).getCurrentTextColor());
        // Row 1 holds the ended round: red for a failure, with the four catches counted before the
        // drop.
        assertEquals("4x", roundRow(activity, 1).getText().toString());
        assertTrue(Phone.played(R.raw.fail));
        // The drop ended the session too: the round is in today's figures.
        back(activity);
        // The two backs leave the game and the play menu, reaching the home screen with its today
        // tile.
        back(activity);
        TextView todaysCatches = activity.findViewById(R.id.text_tile_today_catch_value);
        await("the round in today's figures", () -> todaysCatches.getText().toString().equals("4x"));
    }
}
