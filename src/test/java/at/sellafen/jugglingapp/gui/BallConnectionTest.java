/*
 * Drives MainActivity under Robolectric on a 360 by 780 dp screen through the static AppScreens
 * helpers. Each test starts the activity, usually opens ConnectFragment from the tile-set tile,
 * and switches on StandInBall instances. It then checks two things: the texts on screen and each
 * ball's own state (effect, colour, connection). Discovery, connection and loss happen after the
 * step that causes them, so those outcomes go through await with a label and a condition, not a
 * direct assertion. The tearDown method calls quit after every test.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.connectedColour;
import static at.sellafen.jugglingapp.gui.AppScreens.name;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.tapText;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ball.BatteryLevel;
import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.DeviceInformationFragment;
import host.StandInBall;

/** Finding, connecting and disconnecting stand-in balls from the balls screen, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BallConnectionTest {
    /**
     * JUnit runs quit after each test, failing ones included, because no test body ends the
     * activity itself.
     */
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void ballsSwitchedOnNearbyAreListedAsDetected() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        // The activity starts before any ball is switched on, so the empty-list text must show
        // first; it is the baseline for the count that follows.
        assertTrue(texts(activity).contains("No balls found"));

        // The test keeps the returned list and reads the balls' names through name, so it never
        // fixes a ball name in a string.
        List<StandInBall> balls = StandInBall.switchOn(2);
        // The label reads "Detected balls 2" only once both balls are listed, so waiting on it
        // covers both before their names are checked.
        await("balls found", () -> texts(activity).contains("Detected balls 2"));
        assertTrue(texts(activity).contains(name(balls.get(0))));
        assertTrue(texts(activity).contains(name(balls.get(1))));
    }

    @Test
    public void aTappedBallConnectsGetsTheConnectedColourAndShowsItsBattery() {
        // Unlike the previous test, the balls are switched on before start, so they already exist
        // when the screen opens.
        List<StandInBall> balls = StandInBall.switchOn(2);
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, balls.get(0));
        // The connected ball's effect must be 0x34, the same value BallDetailsTest waits for when
        // the ball is steady after blinking.
        assertEquals(0x34, balls.get(0).effect());
        // Connecting one of two balls leaves the other unconnected, and the detected count falls
        // from 2 to 1.
        assertFalse(balls.get(1).isConnected());
        assertTrue(texts(activity).contains("Detected balls 1"));

        // The battery state is read from the BleServiceClient instance by the ball's address, and
        // waiting for eFull keeps the icon assertions below from racing the battery read.
        await("battery read", () -> BleServiceClient.getInstance().getBall(balls.get(0).address).getBatteryState() == BatteryLevel.eFull);
        back(activity);
        // Back on the home screen, the balls tile shows "1 ball" and one child in show_batteries
        // for the one connected ball.
        assertTrue(texts(activity).contains("1 ball"));
        LinearLayout batteries = activity.findViewById(R.id.show_batteries);
        assertEquals(1, batteries.getChildCount());
        // The icon is identified by the resource id its drawable was created from, as
        // Robolectric's shadow records it.
        assertEquals(R.drawable.batterylevel_full,
                shadowOf(((ImageView) batteries.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void connectAllConnectsEveryDetectedBall() {
        List<StandInBall> balls = StandInBall.switchOn(2);
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        // Both balls must be listed before the tap, so that connect-all has both to act on.
        await("balls found", () -> texts(activity).contains("Detected balls 2"));

        tap(activity, R.id.layout_connect_all_juggglows);
        // Both the count label and each ball's own colour must match; connectedColour comes from
        // AppScreens, so no colour value is fixed here.
        await("balls connected", () -> texts(activity).contains("Connected balls 2")
                && balls.get(0).colour() == connectedColour() && balls.get(1).colour() == connectedColour());
    }

    @Test
    public void aKnownBallWithAutoConnectReconnectsWhenSeenAgain() {
        StandInBall ball = new StandInBall();
        // As an earlier run left it: the ball was connected and is to connect by itself.
        JugglingDatabase.getInstance().open(RuntimeEnvironment.getApplication());
        // Opening the database with the application before start lets this test write a ball's
        // settings with the last argument true, so the app knows the ball when it launches.
        JugglingDatabase.getInstance().saveBallSettings(ball.address, name(ball), true);

        MainActivity activity = start();
        // No screen is opened and nothing is tapped, so this connection can come only from the
        // saved settings.
        await("ball connected by itself", () -> ball.colour() == connectedColour() && texts(activity).contains("1 ball"));
        ball.goSilent();
        // The home tile must first drop to "No balls connected"; only then does the later
        // connection prove that a lost ball is reconnected.
        await("ball lost", () -> texts(activity).contains("No balls connected"));
        ball.comeBack();
        await("ball reconnected", () -> ball.isConnected() && texts(activity).contains("1 ball"));
    }

    @Test
    public void disconnectOnTheBallsDetailsDisconnectsIt() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);

        // Tapping the ball's name in the connected list opens DeviceInformationFragment, which
        // holds the Disconnect text.
        tapText(activity, name(ball));
        assertTrue(AppScreens.shown(activity) instanceof DeviceInformationFragment);
        tapText(activity, "Disconnect");
        // The disconnected ball can still be found, so it moves back to the detected list: 0
        // connected, 1 detected.
        await("ball disconnected", () -> !ball.isConnected() && texts(activity).contains("Connected balls 0")
                && texts(activity).contains("Detected balls 1"));
    }

    @Test
    public void disconnectAllDisconnectsEveryConnectedBall() {
        List<StandInBall> balls = StandInBall.switchOn(2);
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        await("balls found", () -> texts(activity).contains("Detected balls 2"));
        tap(activity, R.id.layout_connect_all_juggglows);
        await("balls connected", () -> texts(activity).contains("Connected balls 2"));

        // Disconnect-all must return both balls to the detected list, so the detected count is
        // back to 2.
        tap(activity, R.id.layout_disconnect_all_juggglows);
        await("balls disconnected", () -> !balls.get(0).isConnected() && !balls.get(1).isConnected()
                && texts(activity).contains("Detected balls 2"));
    }

    @Test
    public void aBallThatGoesSilentIsReportedGone() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        // This waits for the ball's name, not for the count label.
        await("ball found", () -> texts(activity).contains(name(ball)));

        ball.goSilent();
        // After goSilent, the list falls back to the same empty text the first test starts from.
        await("ball gone", () -> texts(activity).contains("No balls found"));
    }
}
