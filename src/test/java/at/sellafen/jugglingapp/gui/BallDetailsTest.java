/*
 * Follows one ball through the details screens and an app restart, all in one test. The ball is
 * connected and blinks when its details open. The test then shows the full device information,
 * renames the ball, finds it under the new name after restart, resets the name and switches the
 * ball off. The rename helper sets the name field's text between gaining and losing focus. Every
 * later step depends on the name having been stored, because after AppScreens.restart the ball is
 * looked for as "Left hand". From the restart on, the test works only on the new activity.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.connectedColour;
import static at.sellafen.jugglingapp.gui.AppScreens.name;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.shown;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tapText;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.BallColorEffectFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.DeviceFullDetailsFragment;
import at.sellafen.jugglingapp.gui.fragments.DeviceInformationFragment;
import host.StandInBall;

/** A connected ball's details: blinking, its name, its device information and switching it off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BallDetailsTest {
    @After
    public void tearDown() {
        // Each test is followed by quit, since the test leaves the activity running.
        quit();
    }

    /**
     * The text is set while the field has focus, and then focus is taken away, as when a user
     * types and leaves the field; the new name is checked later on other screens, not in the
     * field.
     */
    private static void rename(MainActivity activity, String name) {
        EditText edit = activity.findViewById(R.id.edit_ball_name);
        edit.requestFocus();
        edit.setText(name);
        edit.clearFocus();
    }

    @Test
    public void theBallBlinksIsRenamedShowsItsInformationAndIsSwitchedOff() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        tapText(activity, name(ball));
        assertEquals(DeviceInformationFragment.class, shown(activity).getClass());
        // The effect 0x38 in the connected colour is awaited first and then 0x34, so the blink
        // must both start and end after the details open.
        await("blinking in its colour", () -> ball.effect() == 0x38 && ball.colour() == connectedColour());
        await("steady again", () -> ball.effect() == 0x34 && ball.colour() == connectedColour());

        tapText(activity, "Device information");
        assertEquals(DeviceFullDetailsFragment.class, shown(activity).getClass());
        // All five strings must appear together on the full-details screen; readable is then asked
        // about the label and value pair on the window's decor view.
        await("device information", () -> texts(activity).containsAll(List.of("Sellafen", "Juggling Ball", "SB-0001", "1.0", "1.1.0")));
        assertTrue(AppScreens.readable(activity.getWindow().getDecorView(), "Manufacturer", "Sellafen"));
        back(activity);

        rename(activity, "Left hand");
        back(activity);
        // After one back, the list row shows the new name; after a second back, the colour screen
        // must show it too.
        assertTrue(texts(activity).contains("Left hand"));
        back(activity);
        opens(activity, R.id.layout_tile_color, BallColorEffectFragment.class);
        assertTrue(texts(activity).contains("Left hand"));

        // restart returns a new MainActivity, and from here only again is used, never activity.
        MainActivity again = AppScreens.restart();
        opens(again, R.id.layout_tile_set, ConnectFragment.class);
        await("renamed ball found", () -> texts(again).contains("Left hand"));
        // Tapping the renamed ball in the detected list connects it, and the connected list then
        // shows it under the stored name.
        tapText(again, "Left hand");
        await("ball connected", () -> texts(again).containsAll(List.of("Connected balls 1", "Left hand")));
        // The second tap hits the now-connected row and opens its details, where "Reset ball name"
        // puts the ball's own name back into the field.
        tapText(again, "Left hand");
        tapText(again, "Reset ball name");
        assertEquals(name(ball), ((EditText) again.findViewById(R.id.edit_ball_name)).getText().toString());
        back(again);
        assertTrue(texts(again).contains(name(ball)));

        tapText(again, name(ball));
        tapText(again, "Switch off ball");
        // Switching off must make the ball restart exactly once, and the app then shows
        // ConnectFragment again.
        await("ball restarted", () -> ball.restarts() == 1);
        assertEquals(ConnectFragment.class, shown(again).getClass());
    }
}
