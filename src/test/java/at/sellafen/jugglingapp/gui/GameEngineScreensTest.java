/*
 * Shows game screens through a fragment transaction in show, and through setting rows in opensRow,
 * and drives them with StandInBalls. One test sets Reach Your Goal through its settings rows,
 * starts it, and follows the ball's colour through five catches, the success effect and the next
 * round. Another checks that the start sequence lists the serial number of each dropped ball and
 * plays the fail sound. The third reads the settings' colour circles, leaves the colour picker
 * untouched, and checks that the start button is still visible after a pause and resume. The last
 * collects every MediaPlayer created and requires each to reach END after the drop sound.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.connectAll;
import static at.sellafen.jugglingapp.gui.AppScreens.idle;
import static at.sellafen.jugglingapp.gui.AppScreens.pick;
import static at.sellafen.jugglingapp.gui.AppScreens.pickColour;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.roundRow;
import static at.sellafen.jugglingapp.gui.AppScreens.shown;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.tapText;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.game.GameManager;
import at.sellafen.jugglingapp.game.Outcome;
import at.sellafen.jugglingapp.game.Setting;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.ColorSettingFragment;
import at.sellafen.jugglingapp.gui.fragments.DurationSettingFragment;
import at.sellafen.jugglingapp.gui.fragments.GameFragment;
import at.sellafen.jugglingapp.gui.fragments.GameListFragment;
import at.sellafen.jugglingapp.gui.fragments.GameSettingsFragment;
import at.sellafen.jugglingapp.gui.fragments.JugglingGameFragment;
import at.sellafen.jugglingapp.gui.fragments.NumericSettingFragment;
import host.Phone;
import host.StandInBall;

/** The game list and the start-sequence screen, which no control opens, shown as the app shows a screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameEngineScreensTest {
    @After
    public void tearDown() {
        quit();
    }

    /**
     * Replaces whatever is in the main container and puts the change on the back stack. commit
     * only schedules the transaction, so idle runs before the caller looks up the new screen's
     * views.
     */
    private static void show(MainActivity activity, Fragment screen) {
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.fragment_main_container, screen).addToBackStack(null).commit();
        idle();
    }

    /**
     * Taps a settings row by its text and compares the exact class of the next screen with equals,
     * so a subclass fails the check.
     */
    private static void opensRow(MainActivity activity, String row, Class<? extends Fragment> screen) {
        tapText(activity, row);
        assertEquals(screen, shown(activity).getClass());
    }

    @Test
    public void aGamePickedFromTheListPlaysWithTheSettingsOfItsPickers() {
        StandInBall ball = StandInBall.switchOn(1).get(0);
        MainActivity activity = connectAll(List.of(ball));
        show(activity, new GameListFragment());
        tapText(activity, "Reach Your Goal");
        assertEquals(GameFragment.class, shown(activity).getClass());
        tap(activity, R.id.button_play_info);
        assertEquals(GameSettingsFragment.class, shown(activity).getClass());

        // The picks below are expected to give the values checked after the colour: 0 on the balls
        // picker shows 1, 1 on the catches picker shows 5, and seconds value 1 shows 00:05.
        opensRow(activity, "Number of balls", NumericSettingFragment.class);
        pick(activity, R.id.number_picker, 0);
        tap(activity, R.id.button_setting_done);
        opensRow(activity, "Catches", NumericSettingFragment.class);
        pick(activity, R.id.number_picker, 1);
        tap(activity, R.id.button_setting_done);
        opensRow(activity, "Duration", DurationSettingFragment.class);
        ((NumberPicker) activity.findViewById(R.id.number_picker_sec)).setValue(1);
        tap(activity, R.id.button_setting_done);
        opensRow(activity, "Ball color", ColorSettingFragment.class);
        pickColour(activity, 0.85f);
        // Picking a colour returns straight to the settings with no done tap, unlike the number
        // and duration rows.
        assertEquals(GameSettingsFragment.class, shown(activity).getClass());
        List<String> settings = texts(activity);
        assertTrue(settings.toString(), settings.containsAll(List.of("1", "5", "00:05")));
        tapText(activity, "Start");
        assertEquals(GameFragment.class, shown(activity).getClass());
        // Setting 5 holds the ball colour. Masking with 0xFFFFFF drops the alpha byte, so it can
        // be compared with the ball's RGB colour, and it must differ from 0x0000FF for the later
        // equality to show the pick reached the ball.
        int picked = (Integer) ((Setting) GameManager.getInstance().getCurrentGame().getSettings().get(5)).getValue() & 0xFFFFFF;
        assertNotEquals(0x0000FF, picked);
        throwAndCatch(ball, 5);
        await("five catches", () -> roundRow(activity, 0) != null && "5".equals(roundRow(activity, 0).getText().toString()));
        assertEquals(picked, ball.colour());
        // After five catches the session outcome is still UNKNOWN, before the success effect.
        assertEquals(Outcome.UNKNOWN, GameManager.getInstance().getCurrentGame().getCurrentSession().getOutcome());
        // The duration goal of 5 s is met while juggling on: success, the balls get the success colour.
        await("the success effect", () -> ball.effect() == 0x38 && ball.colour() == 0x00FF00);
        assertEquals(Outcome.SUCCEEDED, GameManager.getInstance().getCurrentGame().getCurrentSession().getOutcome());
        // After the success effect, the ball must go back to the picked colour with effect 0x34.
        await("the game's colour again", () -> ball.effect() == 0x34 && ball.colour() == picked);
        ball.dropBall();
        // A drop ends the round, so three more catches must add a second round row.
        throwAndCatch(ball, 3);
        await("the next round listed", () -> roundRow(activity, 1) != null);
    }

    @Test
    public void theStartSequenceListsTheBallThatDropped() {
        StandInBall ball = StandInBall.switchOn(1).get(0);
        MainActivity activity = connectAll(List.of(ball));
        // A drop lists the serial number that the app reads after the connect.
        await("the serial number read", () -> BleServiceClient.getInstance().getBall(ball.address).getDeviceInfo()[2] != null);
        show(activity, new JugglingGameFragment());
        assertTrue(texts(activity).contains("Start sequence"));
        throwAndCatch(ball, 3);
        TextView catches = activity.findViewById(R.id.play_big_two_line);
        await("three catches", () -> catches.getText().toString().equals("3"));
        ball.dropBall();
        LinearLayout dropped = activity.findViewById(R.id.serial_number_dropped_balls);
        await("the dropped ball listed", () -> dropped.getChildCount() == 1);
        // substring(15) keeps what follows the address's fifteenth character, read as hex. For a
        // tail "1A", parseInt gives 26 and the format gives SB-0026.
        assertEquals(String.format("SB-%04d", Integer.parseInt(ball.address.substring(15), 16)), ((TextView) dropped.getChildAt(0)).getText().toString());
        assertTrue(Phone.played(R.raw.fail));
        // After the drop the counter starts again: two more catches show 2, not 5, and a second
        // drop adds a second listed row.
        throwAndCatch(ball, 2);
        await("two catches", () -> catches.getText().toString().equals("2"));
        ball.dropBall();
        await("the next drop listed", () -> dropped.getChildCount() == 2);
    }

    /** The colours of the settings' colour circles, top to bottom. */
    private static List<Integer> circleColours(MainActivity activity) {
        // Only rows that exist as children are read, and rows whose circle is missing or hidden
        // are skipped, so the list holds just the colour rows on screen.
        List<Integer> colours = new ArrayList<>();
        RecyclerView rows = activity.findViewById(R.id.settings_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView circle = rows.getChildAt(i).findViewById(R.id.button_next_step_current_setting_color);
            if (circle != null && circle.getVisibility() == View.VISIBLE) {
                LayerDrawable indicator = (LayerDrawable) circle.getDrawable();
                // The colour comes from the color_indication layer's GradientDrawable. getColor
                // returns a ColorStateList, and its default colour is the one compared.
                colours.add(((GradientDrawable) indicator.findDrawableByLayerId(R.id.color_indication)).getColor().getDefaultColor());
            }
        }
        return colours;
    }

    @Test
    public void theSettingsShowEachColourKeepOneLeftUntouchedAndStartAfterTheAppReturns() {
        // No ball is connected here, because only the settings screens are used.
        MainActivity activity = AppScreens.start();
        show(activity, new GameListFragment());
        tapText(activity, "Reach Your Goal");
        tap(activity, R.id.button_play_info);
        List<?> settings = GameManager.getInstance().getCurrentGame().getSettings();
        Object colour = ((Setting) settings.get(5)).getValue();
        // Settings 5 and 6 are both colours, and their circles must show them in that order. The
        // two must differ.
        assertEquals(List.of(colour, ((Setting) settings.get(6)).getValue()), circleColours(activity));
        assertNotEquals(colour, ((Setting) settings.get(6)).getValue());

        opensRow(activity, "Ball color", ColorSettingFragment.class);
        // Tapping done without picking must leave setting 5 unchanged.
        tap(activity, R.id.button_setting_done);
        assertEquals(GameSettingsFragment.class, shown(activity).getClass());
        assertEquals(colour, ((Setting) settings.get(5)).getValue());

        AppScreens.pause();
        AppScreens.resume();
        // After the pause and resume, the start button must still be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_play_start).getVisibility());
    }

    @Test
    public void theDropSoundIsReleasedOncePlayed() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected, so the final wait covers all of
        // them, not only the one for the drop sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        StandInBall ball = StandInBall.switchOn(1).get(0);
        MainActivity activity = connectAll(List.of(ball));
        show(activity, new JugglingGameFragment());
        throwAndCatch(ball, 1);
        ball.dropBall();
        await("the drop sound", () -> Phone.played(R.raw.fail));
        // END is the state ShadowMediaPlayer reports for a released player.
        await("the sound released", () -> players.stream().allMatch(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.END));
    }
}
