/*
 * Plays three games after setting them up on their own setup pages: Reach Your Goal, Colour Change
 * and Learn to Juggle. Each starts from playMenu, which calls connectAll with the given
 * StandInBalls and opens the play tile. The tests set pickers and colours, check the summary
 * texts, start the game and throw and catch with the ball. The chosen colours are then read from
 * the activity's shared state Bundle and compared with the ball's colours. Reach Your Goal also
 * runs past its 5 s duration goal with Phone.run and throws low to miss its height goal, then
 * checks the colours of the round rows.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.connectAll;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.pick;
import static at.sellafen.jugglingapp.gui.AppScreens.pickColour;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.roundRow;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.BallCountFragment;
import at.sellafen.jugglingapp.gui.fragments.CatchesFragment;
import at.sellafen.jugglingapp.gui.fragments.ColorChangeFragment;
import at.sellafen.jugglingapp.gui.fragments.ColorChangeGameFragment;
import at.sellafen.jugglingapp.gui.fragments.ColorChangeHowtoFragment;
import at.sellafen.jugglingapp.gui.fragments.DurationFragment;
import at.sellafen.jugglingapp.gui.fragments.LearnToJuggleGameFragment;
import at.sellafen.jugglingapp.gui.fragments.HeightPickerFragment;
import at.sellafen.jugglingapp.gui.fragments.HeightRangePickerFragment;
import at.sellafen.jugglingapp.gui.fragments.HowtoReachGoalFragment;
import at.sellafen.jugglingapp.gui.fragments.LearnGoalFragment;
import at.sellafen.jugglingapp.gui.fragments.LearnToJuggleFragment;
import at.sellafen.jugglingapp.gui.fragments.PlayFragment;
import at.sellafen.jugglingapp.gui.fragments.ReachYourGoalGameFragment;
import host.Phone;
import host.StandInBall;

/** Games set up on their setup pages, then played with a stand-in ball. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSetupTest {
    @After
    public void tearDown() {
        quit();
    }

    /**
     * Every test here begins on the play menu with its balls connected through connectAll.
     */
    private static MainActivity playMenu(List<StandInBall> balls) {
        MainActivity activity = connectAll(balls);
        opens(activity, R.id.layout_tile_play, PlayFragment.class);
        return activity;
    }

    @Test
    public void reachYourGoalPlaysWithTheValuesOfItsSetup() throws InterruptedException {
        List<StandInBall> balls = StandInBall.switchOn(1);
        StandInBall ball = balls.get(0);
        MainActivity activity = playMenu(balls);
        opens(activity, R.id.layout_tile_play_reach, ReachYourGoalGameFragment.class);
        opens(activity, R.id.button_play_info, HowtoReachGoalFragment.class);

        // The picks below are expected to give the values checked in setup: balls 1 shows 1,
        // catches 0 shows 5 catches, 0 min and 1 s shows 00:05, height 2 shows 30 cm, and range 4
        // shows ↕ 20 cm.
        opens(activity, R.id.button_number_of_balls, BallCountFragment.class);
        pick(activity, R.id.number_picker, 1);
        // Besides holding the pick, the picker must show 1 readably.
        assertTrue(AppScreens.readable(activity.findViewById(R.id.number_picker), "1"));
        tap(activity, R.id.button_setting_done);
        opens(activity, R.id.button_catches, CatchesFragment.class);
        pick(activity, R.id.number_picker, 0);
        tap(activity, R.id.button_setting_done);
        opens(activity, R.id.button_duration, DurationFragment.class);
        pick(activity, R.id.number_picker_min, 0);
        pick(activity, R.id.number_picker_sec, 1);
        tap(activity, R.id.button_setting_done);
        opens(activity, R.id.button_height, HeightPickerFragment.class);
        pick(activity, R.id.number_picker, 2);
        tap(activity, R.id.button_setting_done);
        opens(activity, R.id.button_height_range, HeightRangePickerFragment.class);
        pick(activity, R.id.number_picker, 4);
        tap(activity, R.id.button_setting_done);
        opens(activity, R.id.button_ball_color, ColorChangeFragment.class);
        // A colour pick returns to the setup page with no done tap, so the blink colour button can
        // be opened next.
        pickColour(activity, 0.85f);
        opens(activity, R.id.button_ball_blink_color, ColorChangeFragment.class);
        pickColour(activity, 0.15f);
        List<String> setup = texts(activity);
        for (String value : new String[]{"1", "5 catches", "00:05", "30 cm", "\u2195 20 cm"}) {
            assertTrue(value + " in " + setup, setup.contains(value));
        }

        tap(activity, R.id.button_play);
        assertTrue(AppScreens.shown(activity) instanceof ReachYourGoalGameFragment);
        // The running game sums the setup up on one line: balls, catches, duration, height and
        // height range, in that order.
        assertTrue(texts(activity).toString(), texts(activity).contains("1 ball / 5x / 5s / 30cm / \u219520cm"));
        throwAndCatch(ball, 5);
        await("five catches", () -> "5x".equals(roundRow(activity, 0).getText().toString()));
        // colorBall is masked with 0xFFFFFF to drop alpha. It must differ from connectedColour, so
        // the ball's change to it shows the pick arrived.
        int picked = activity.getSharedState().getInt("colorBall") & 0xFFFFFF;
        assertNotEquals(AppScreens.connectedColour(), picked);
        await("the picked colour", () -> ball.colour() == picked);
        // The duration goal of 5 s is not met yet.
        assertTrue(texts(activity).contains("Catches left"));
        // After Phone.run for 6 s, more than the 5 s goal, one more catch must bring Great!.
        Phone.run(Duration.ofSeconds(6));
        throwAndCatch(ball, 1);
        await("the goal", () -> texts(activity).contains("Great!"));
        // colorBlinkBall, the colour picked on the blink button, is the colour the ball must show
        // with effect 0x38 on success.
        int success = activity.getSharedState().getInt("colorBlinkBall") & 0xFFFFFF;
        await("the success colour", () -> ball.effect() == 0x38 && ball.colour() == success);
        await("the round ended", () -> roundRow(activity, 1) != null);
        // The round that met the goal is listed in green.
        assertEquals(Color.GREEN, roundRow(activity, 1).getCurrentTextColor());

        // A catch below the height goal ends the next round at once: a flight of 0.4 s rises 20 cm.
        throwAndCatch(ball, 1);
        ball.throwBall();
        ball.catchBall(400);
        await("the low round ended", () -> roundRow(activity, 2) != null);
        // After the low round, row 1 reads red, and the fail sound must have played.
        assertEquals(Color.RED, roundRow(activity, 1).getCurrentTextColor());
        assertTrue(Phone.played(R.raw.fail));
    }

    @Test
    public void colourChangeSwitchesBetweenTheColoursOfItsSetup() {
        StandInBall ball = StandInBall.switchOn(1).get(0);
        MainActivity activity = playMenu(List.of(ball));
        opens(activity, R.id.layout_tile_play_color_change, ColorChangeGameFragment.class);
        throwAndCatch(ball, 1);
        // The first catch shows the game's own colour pair with effect 0x3B, which the picks below
        // must replace.
        await("the game's colours", () -> ball.effect() == 0x3B && ball.colour() == 0x0000bb && ball.secondColour() == 0xbb0000);

        opens(activity, R.id.button_play_info, ColorChangeHowtoFragment.class);
        opens(activity, R.id.button_ball_color_first, ColorChangeFragment.class);
        pickColour(activity, 0.85f);
        opens(activity, R.id.button_ball_color_second, ColorChangeFragment.class);
        pickColour(activity, 0.15f);
        tap(activity, R.id.button_play);
        assertTrue(AppScreens.shown(activity) instanceof ColorChangeGameFragment);
        Bundle chosen = activity.getSharedState();
        int first = chosen.getInt("firstColorBall") & 0xFFFFFF;
        int second = chosen.getInt("secondColorBall") & 0xFFFFFF;
        // Both colours are masked to RGB and must differ, so that the ball's two colours can be
        // told apart.
        assertNotEquals(first, second);
        throwAndCatch(ball, 1);
        await("the chosen colours", () -> ball.effect() == 0x3B && ball.colour() == first && ball.secondColour() == second);
    }

    @Test
    public void learnToJugglePlaysTheGoalPickedOnItsSetup() {
        StandInBall ball = StandInBall.switchOn(1).get(0);
        MainActivity activity = playMenu(List.of(ball));
        opens(activity, R.id.layout_tile_play_learn, LearnToJuggleGameFragment.class);
        opens(activity, R.id.button_play_info, LearnToJuggleFragment.class);
        opens(activity, R.id.button_goal, LearnGoalFragment.class);
        pick(activity, R.id.number_picker, 1);
        tap(activity, R.id.button_setting_done);
        // Goal pick 1 must show as 1 Ball - 20x on setup and again in the running game.
        assertTrue(texts(activity).contains("1 Ball - 20x"));
        tap(activity, R.id.button_play);
        assertTrue(AppScreens.shown(activity) instanceof LearnToJuggleGameFragment);
        assertTrue(texts(activity).contains("1 Ball - 20x"));

        // Nineteen catches leave one to go: the row shows 19x and the remaining count 1x, and the
        // twentieth catch reaches the goal and a green row.
        throwAndCatch(ball, 19);
        await("19 catches", () -> "19x".equals(roundRow(activity, 0).getText().toString()));
        assertTrue(texts(activity).contains("1x"));
        throwAndCatch(ball, 1);
        await("the goal", () -> texts(activity).contains("Great!"));
        await("the round ended", () -> roundRow(activity, 1) != null);
        assertEquals(Color.GREEN, roundRow(activity, 1).getCurrentTextColor());
    }
}
