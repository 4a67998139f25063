/*
 * Checks that the settings screen opens a colour picker from each colour row and asks for
 * confirmation at each reset button. It also checks that the connect screen shows its options
 * button and its help dialog. Each test starts a fresh activity, and quit runs after it.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.asks;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.dialogs.ConnectInfoDialog;
import at.sellafen.jugglingapp.gui.dialogs.ResetConfirmDialog;
import at.sellafen.jugglingapp.gui.fragments.ColorChangeFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndConnectScreensTest {
    @After
    public void tearDown() {
        AppScreens.quit();
    }

    @Test
    public void settingsOpenTheColourWheelsAndAskBeforeEachReset() {
        MainActivity activity = start();
        opens(activity, R.id.button_settings, SettingsFragment.class);
        opens(activity, R.id.button_background_color, ColorChangeFragment.class);
        // Back returns to the settings so the next colour row can be tapped.
        back(activity);
        opens(activity, R.id.button_ball_connected_color, ColorChangeFragment.class);
        back(activity);
        for (int reset : new int[]{R.id.button_reset_statistics, R.id.button_reset_achievements,
                R.id.button_reset_game_data_and_settings}) {
            // Each reset button must open a ResetConfirmDialog. The dialogs are left unanswered
            // here; answering them is covered in SettingsTest.
            asks(activity, reset, ResetConfirmDialog.class);
        }
    }

    @Test
    public void connectScreenShowsItsButtonsAndHelp() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_options).getVisibility());
        // The info button on the connect screen opens ConnectInfoDialog.
        asks(activity, R.id.button_connect_info, ConnectInfoDialog.class);
    }
}
