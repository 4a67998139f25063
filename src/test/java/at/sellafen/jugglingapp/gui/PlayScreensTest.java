/*
 * Walks the play menu and the setup screen of each game, checking that every tile, info button and
 * setup row opens the expected fragment. Each test begins with playMenu or gameAndSetup, so it
 * stands on a game's setup screen. A picker opened from a setup row is left either by back or by
 * Done through choose, which returns to that setup. The last two tests set a height and a height
 * range in a given order, then check what the setup shows after a picker is closed without being
 * turned.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.pick;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import at.sellafen.jugglingapp.gui.fragments.StartToJuggleFragment;
import at.sellafen.jugglingapp.gui.fragments.TrainingFragment;

@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {
    @After
    public void tearDown() {
        AppScreens.quit();
    }

    private static MainActivity playMenu() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_play, PlayFragment.class);
        return activity;
    }

    /** Opens the game from its tile and its setup from the game's info button. */
    private static MainActivity gameAndSetup(int tile, Class<? extends Fragment> game, Class<? extends Fragment> setup) {
        MainActivity activity = playMenu();
        opens(activity, tile, game);
        // Asserts that the info button is visible on the game screen before opens taps it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_play_info).getVisibility());
        opens(activity, R.id.button_play_info, setup);
        return activity;
    }

    @Test
    public void startToJuggleAndItsHowTo() {
        gameAndSetup(R.id.layout_tile_play_start, TrainingFragment.class, StartToJuggleFragment.class);
    }

    @Test
    public void reachYourGoalAndEachPickerOfItsSetup() {
        MainActivity activity = gameAndSetup(R.id.layout_tile_play_reach, ReachYourGoalGameFragment.class, HowtoReachGoalFragment.class);
        // rows and pickers are paired by index, so both arrays must keep the same length and
        // order; both colour rows open ColorChangeFragment.
        int[] rows = {R.id.button_number_of_balls, R.id.button_catches, R.id.button_duration, R.id.button_height,
                R.id.button_height_range, R.id.button_ball_color, R.id.button_ball_blink_color};
        Class<?>[] pickers = {BallCountFragment.class, CatchesFragment.class, DurationFragment.class, HeightPickerFragment.class,
                HeightRangePickerFragment.class, ColorChangeFragment.class, ColorChangeFragment.class};
        for (int i = 0; i < rows.length; i++) {
            // asSubclass turns the Class<?> entry back into a Fragment class and throws
            // ClassCastException for any entry that is not one.
            opens(activity, rows[i], pickers[i].asSubclass(Fragment.class));
            // Back returns to the setup so the next row can be found there.
            back(activity);
        }
    }

    @Test
    public void colourChangeAndItsColours() {
        MainActivity activity = gameAndSetup(R.id.layout_tile_play_color_change, ColorChangeGameFragment.class, ColorChangeHowtoFragment.class);
        // Both colour buttons open the same colour picker fragment. Back in between returns to the
        // setup so the second button is on screen.
        opens(activity, R.id.button_ball_color_first, ColorChangeFragment.class);
        back(activity);
        opens(activity, R.id.button_ball_color_second, ColorChangeFragment.class);
    }

    @Test
    public void learnToJuggleAndItsGoals() {
        MainActivity activity = gameAndSetup(R.id.layout_tile_play_learn, LearnToJuggleGameFragment.class, LearnToJuggleFragment.class);
        opens(activity, R.id.button_goal, LearnGoalFragment.class);
    }

    /** Opens the picker from its row, turns it to this place and leaves with Done. */
    private static void choose(MainActivity activity, int row, Class<? extends Fragment> picker, int place) {
        opens(activity, row, picker);
        // The place is a position on the number picker, not a height in centimetres; the tests
        // below read the resulting text from the setup.
        pick(activity, R.id.number_picker, place);
        tap(activity, R.id.button_setting_done);
    }

    @Test
    public void theHeightPickerLeftUntouchedKeepsTheHeightAfterALargerRange() {
        MainActivity activity = gameAndSetup(R.id.layout_tile_play_reach, ReachYourGoalGameFragment.class, HowtoReachGoalFragment.class);
        // Height place 16 is chosen first and range place 10 after it. The height picker is then
        // opened again and closed with Done without being turned.
        choose(activity, R.id.button_height, HeightPickerFragment.class, 16);
        choose(activity, R.id.button_height_range, HeightRangePickerFragment.class, 10);
        opens(activity, R.id.button_height, HeightPickerFragment.class);
        tap(activity, R.id.button_setting_done);
        // The expected texts show that the untouched height picker kept the earlier height. The
        // list of texts is the failure message, so a mismatch shows what is on screen.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("300 cm", "\u2195 50 cm")));
    }

    @Test
    public void theRangePickerLeftUntouchedKeepsTheRangeWithinALowerHeight() {
        MainActivity activity = gameAndSetup(R.id.layout_tile_play_reach, ReachYourGoalGameFragment.class, HowtoReachGoalFragment.class);
        choose(activity, R.id.button_height_range, HeightRangePickerFragment.class, 10);
        // A learn goal without a range hands its range of 0 on to this setup too.
        back(activity);
        back(activity);
        opens(activity, R.id.layout_tile_play_learn, LearnToJuggleGameFragment.class);
        opens(activity, R.id.button_play_info, LearnToJuggleFragment.class);
        choose(activity, R.id.button_goal, LearnGoalFragment.class, 0);
        // Two backs again reach the play menu, this time to reopen the reach game and its setup.
        back(activity);
        back(activity);
        opens(activity, R.id.layout_tile_play_reach, ReachYourGoalGameFragment.class);
        opens(activity, R.id.button_play_info, HowtoReachGoalFragment.class);
        // The height chosen here is what the untouched range picker must then fit within.
        choose(activity, R.id.button_height, HeightPickerFragment.class, 2);
        opens(activity, R.id.button_height_range, HeightRangePickerFragment.class);
        tap(activity, R.id.button_setting_done);
        // Height and range both read 30 cm, so closing the range picker with Done left a range no
        // larger than the height.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("30 cm", "\u2195 30 cm")));
    }
}
