/*
 * Checks the home screen of MainActivity. It must start on MainFragment with its six tiles
 * visible, each tile and the settings button must open its screen, and the shutdown button and the
 * back key must behave as expected. Every test starts a fresh activity through AppScreens, and
 * tearDown calls quit after each one, so no screen or dialog carries over between tests.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.answer;
import static at.sellafen.jugglingapp.gui.AppScreens.asks;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.showing;
import static at.sellafen.jugglingapp.gui.AppScreens.shown;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.dialogs.ShutdownDialog;
import at.sellafen.jugglingapp.gui.fragments.AchievementsFragment;
import at.sellafen.jugglingapp.gui.fragments.BallColorEffectFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.LearnFragment;
import at.sellafen.jugglingapp.gui.fragments.MainFragment;
import at.sellafen.jugglingapp.gui.fragments.PlayFragment;
import at.sellafen.jugglingapp.gui.fragments.SettingsFragment;
import at.sellafen.jugglingapp.gui.fragments.StatisticsFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @After
    public void tearDown() {
        AppScreens.quit();
    }

    /**
     * Starts a new activity on each call, so every tile is tried from a freshly opened home screen
     * rather than from wherever an earlier step left the app.
     */
    private static void assertOpens(int control, Class<? extends Fragment> screen) {
        opens(start(), control, screen);
    }

    @Test
    public void theAppStartsOnTheHomeScreenWithItsTiles() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof MainFragment);
        // Only visibility is checked here; what each tile opens is covered by the single-tile
        // tests below.
        for (int tile : new int[]{R.id.layout_tile_set, R.id.layout_tile_today, R.id.layout_tile_achieve,
                R.id.layout_tile_play, R.id.layout_tile_learn, R.id.layout_tile_color}) {
            assertEquals(View.VISIBLE, activity.findViewById(tile).getVisibility());
        }
    }

    @Test
    public void todayTileOpensStatistics() {
        assertOpens(R.id.layout_tile_today, StatisticsFragment.class);
    }

    @Test
    public void achievementsTileOpensAchievements() {
        assertOpens(R.id.layout_tile_achieve, AchievementsFragment.class);
    }

    @Test
    public void playTileOpensThePlayMenu() {
        assertOpens(R.id.layout_tile_play, PlayFragment.class);
    }

    @Test
    public void learnTileOpensTheVideos() {
        assertOpens(R.id.layout_tile_learn, LearnFragment.class);
    }

    @Test
    public void colourTileOpensBallColours() {
        assertOpens(R.id.layout_tile_color, BallColorEffectFragment.class);
    }

    @Test
    public void ballsTileOpensTheConnectScreen() {
        assertOpens(R.id.layout_tile_set, ConnectFragment.class);
    }

    @Test
    public void settingsButtonOpensSettings() {
        assertOpens(R.id.button_settings, SettingsFragment.class);
    }

    @Test
    public void shutdownButtonAsksAndYesClosesTheApp() {
        MainActivity activity = start();
        // The dialog opened by the shutdown button is answered with its positive button, which
        // must leave the activity finishing.
        answer(asks(activity, R.id.button_shutdown, ShutdownDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHomeAsksToQuitAndElsewhereReturnsHome() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_play, PlayFragment.class);
        // Off the home screen the settings button must not be visible; the check accepts either
        // gone or invisible.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.button_settings).getVisibility());
        // The first back leaves the play menu and must bring back MainFragment together with both
        // header buttons.
        back(activity);
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_settings).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_shutdown).getVisibility());

        // A second back, now on the home screen, must not close the app at once. It must show the
        // shutdown dialog and leave the activity running.
        back(activity);
        showing(activity, ShutdownDialog.class);
        assertFalse(activity.isFinishing());
    }
}
