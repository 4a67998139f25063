/*
 * Drives MainActivity under Robolectric: one StandInBall is connected from ConnectFragment, the
 * statistics screen is opened, and ten throws and catches must raise the caught numbers on its
 * pager's pages. Then the achievements list must show a tick on its first row. The @After hook
 * runs quit after each test, whether it passed or failed.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.AchievementsFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.PlayFragment;
import at.sellafen.jugglingapp.gui.fragments.StatisticsFragment;
import at.sellafen.jugglingapp.gui.fragments.TrainingFragment;
import host.StandInBall;

/** Throws and catches of a connected stand-in ball, as the home screen and a game count them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CaughtStatisticsAndAchievementsTest {
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void todaysStatisticsGrowAndTheAchievementsPageShowsWhatCatchesUnlocked() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        // The ball is connected from the set tile's screen, and back returns to the home screen
        // before the today tile is tapped.
        connect(activity, ball);
        back(activity);
        opens(activity, R.id.layout_tile_today, StatisticsFragment.class);
        ViewPager pager = activity.findViewById(R.id.statistics_viewpager);
        // Waits until the pager has an adapter, so that its pages exist before the catches are
        // made and counted.
        await("statistics loaded", () -> pager.getAdapter() != null);
        throwAndCatch(ball, 10);
        // Every period but yesterday takes today's catches.
        await("ten catches today", () -> caughtOnEachPage(pager).equals(Arrays.asList("0", "10", "10", "10", "10")));

        back(activity);
        opens(activity, R.id.layout_tile_achieve, AchievementsFragment.class);
        // getChildAt(0) is the first laid-out row of the list, and its tick icon must be visible
        // after the ten catches.
        View first = ((RecyclerView) activity.findViewById(R.id.achieve_entries)).getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.achievement_tickmark_ico).getVisibility());
    }

    /**
     * Reads the caught number of each page the pager has created and sorts the strings, so the
     * check does not depend on page order. For example "10","0","10","10","10" sorts to "0" first.
     * Only existing children are read, so a pager with fewer created pages gives a shorter list,
     * and the equality fails.
     */
    private static List<String> caughtOnEachPage(ViewPager pager) {
        List<String> caught = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            caught.add(((TextView) pager.getChildAt(i).findViewById(R.id.text_tile_caught_number)).getText().toString());
        }
        Collections.sort(caught);
        return caught;
    }
}
