package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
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
import host.Phone;
import host.StandInBall;

/** The reach-your-goal game with no setup, for three balls, juggled with one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class TooFewBallsTest {
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void juggledWithFewerBallsThanTheGameNeedsTheRoundIsStoppedWithAMessage() {
        List<StandInBall> balls = StandInBall.switchOn(1);
        MainActivity activity = game(balls);
        juggle(activity, balls, 2);
        await("the message", () -> AppScreens.dialogShown(activity, MessageDialog.class));
        assertEquals("Too few balls", shadowOf(AppScreens.showing(activity, MessageDialog.class)).getTitle().toString());
        assertTrue(Phone.played(R.raw.fail));
        await("the message gone", () -> !AppScreens.dialogShown(activity, MessageDialog.class));
    }
}
