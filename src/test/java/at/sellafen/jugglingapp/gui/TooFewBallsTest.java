package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.pick;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.ReachYourGoalTest.game;
import static at.sellafen.jugglingapp.gui.ReachYourGoalTest.juggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.dialogs.MessageDialog;
import at.sellafen.jugglingapp.gui.fragments.BallCountFragment;
import at.sellafen.jugglingapp.gui.fragments.CatchesFragment;
import at.sellafen.jugglingapp.gui.fragments.HowtoReachGoalFragment;
import host.Phone;
import host.StandInBall;

/** The reach-your-goal game set up for four balls, juggled with two. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class TooFewBallsTest {
    @After
    public void tearDown() {
        // Runs after the test, whether it passed or failed.
        quit();
    }

    @Test
    public void juggledWithFewerBallsThanTheGameNeedsTheRoundIsStoppedWithAMessage() {
        List<StandInBall> balls = StandInBall.switchOn(2);
        MainActivity activity = game(balls);
        opens(activity, R.id.button_play_info, HowtoReachGoalFragment.class);
        opens(activity, R.id.button_number_of_balls, BallCountFragment.class);
        // Asks for four balls, two more than are switched on.
        pick(activity, R.id.number_picker, 4);
        tap(activity, R.id.button_setting_done);
        opens(activity, R.id.button_catches, CatchesFragment.class);
        // Position 0 of the catches picker, which the start screen is expected to show as 5x.
        pick(activity, R.id.number_picker, 0);
        tap(activity, R.id.button_setting_done);
        tap(activity, R.id.button_play_start);
        // The started round is expected to show the chosen goals before any ball is caught.
        assertTrue(texts(activity).contains("4 balls / 5x"));
        juggle(activity, balls, 4);
        await("the message", () -> AppScreens.dialogShown(activity, MessageDialog.class));
        assertEquals("Too few balls", shadowOf(AppScreens.showing(activity, MessageDialog.class)).getTitle().toString());
        // True only if the fail sound was played since the phone was made ready.
        assertTrue(Phone.played(R.raw.fail));
        // No tap closes the message, so it has to close by itself.
        await("the message gone", () -> !AppScreens.dialogShown(activity, MessageDialog.class));
    }
}
