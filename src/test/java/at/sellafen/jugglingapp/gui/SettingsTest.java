/*
 * Checks that changes made on the settings screen reach JugglingDatabase and the screen itself. It
 * covers two switches, two colour pickers, three confirmed resets and the version text. Settings
 * are stored as strings, so the tests compare against "true", "false" or a colour number written
 * as text. The class runs with Robolectric's native graphics mode.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.answer;
import static at.sellafen.jugglingapp.gui.AppScreens.asks;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.connection.stats.SessionStats;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.dialogs.ResetConfirmDialog;
import at.sellafen.jugglingapp.gui.fragments.ColorChangeFragment;
import at.sellafen.jugglingapp.gui.fragments.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * The database the tests read settings and saved data from, to compare with what the screen
     * changed.
     */
    private final JugglingDatabase db = JugglingDatabase.getInstance();

    private static MainActivity settings() {
        MainActivity activity = start();
        opens(activity, R.id.button_settings, SettingsFragment.class);
        return activity;
    }

    private static void toggle(MainActivity activity, int row) {
        ((Switch) activity.findViewById(row).findViewById(R.id.change_switch)).toggle();
        // The idle step lets the switch's change be handled before the caller reads the stored
        // setting.
        AppScreens.idle();
    }

    private static void pickColour(MainActivity activity) {
        // Every colour pick in this class goes through AppScreens.pickColour with the same 0.85
        // argument.
        AppScreens.pickColour(activity, 0.85f);
    }

    @Test
    public void soundAndSafeModeSwitchesAreStored() {
        MainActivity activity = settings();
        toggle(activity, R.id.switch_sound);
        // The toggle turned sound off, so the stored string is "false".
        assertEquals("false", db.getSetting("soundEnabled"));

        toggle(activity, R.id.switch_safe_mode);
        assertEquals("true", db.getSetting("safeModeEnabled"));
        // Turning safe mode on also leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBackgroundColourIsPickedStoredAndApplied() {
        MainActivity activity = settings();
        String before = db.getSetting("backgroundColor");
        opens(activity, R.id.button_background_color, ColorChangeFragment.class);
        pickColour(activity);

        // The stored colour is parsed as an int and must equal the colour of the main container's
        // background drawable.
        int picked = Integer.parseInt(db.getSetting("backgroundColor"));
        assertNotEquals(before, db.getSetting("backgroundColor"));
        assertEquals(picked, ((ColorDrawable) activity.findViewById(R.id.fragment_main_container).getBackground()).getColor());
    }

    @Test
    public void theBallConnectedColourIsPickedAndResetsToItsDefault() {
        MainActivity activity = settings();
        opens(activity, R.id.button_ball_connected_color, ColorChangeFragment.class);
        pickColour(activity);
        // After a pick the stored value differs from the default string, and the reset button must
        // then write that default back.
        assertNotEquals("-16777029", db.getSetting("ballConnectedColor"));

        opens(activity, R.id.button_ball_connected_color, ColorChangeFragment.class);
        tap(activity, R.id.button_reset_color);
        assertEquals("-16777029", db.getSetting("ballConnectedColor"));
    }

    @Test
    public void eachResetAsksAndResetsOnlyItsData() {
        MainActivity activity = settings();
        SessionStats round = new SessionStats();
        round.catches = 12;
        // A session with 12 catches, an unlocked achievement and sound turned off give each reset
        // something to clear.
        db.saveSessionSummary(round);
        db.saveAchievement("1", "10", true);
        db.updateSetting("soundEnabled", "false");

        answer(asks(activity, R.id.button_reset_statistics, ResetConfirmDialog.class), DialogInterface.BUTTON_POSITIVE);
        // Resetting statistics zeroes today's catches but leaves the achievement unlocked.
        assertEquals(0, db.getTodaySummary().catches);
        assertTrue(db.getAchievement("1").unlocked);

        answer(asks(activity, R.id.button_reset_achievements, ResetConfirmDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertFalse(db.getAchievement("1").unlocked);
        assertEquals(0, AchievementManager.getInstance().getPoints());
        // Resetting achievements locks it and zeroes the points, while the sound setting stays
        // off.
        assertEquals("false", db.getSetting("soundEnabled"));

        // A negative answer must change nothing; only the positive answer restores sound to
        // "true".
        answer(asks(activity, R.id.button_reset_game_data_and_settings, ResetConfirmDialog.class), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("false", db.getSetting("soundEnabled"));
        answer(asks(activity, R.id.button_reset_game_data_and_settings, ResetConfirmDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertEquals("true", db.getSetting("soundEnabled"));
    }

    @Test
    public void theVersionShows() {
        assertEquals("1.0", ((TextView) settings().findViewById(R.id.text_version_number)).getText().toString());
    }
}
