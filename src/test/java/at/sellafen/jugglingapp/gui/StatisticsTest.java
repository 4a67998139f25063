/*
 * Robolectric tests of the statistics screen, drawn with native graphics. Each test seeds history
 * rows straight into the database with played(). It then opens the screen from the home screen's
 * today tile through statistics(), which returns only once the pager has an adapter. After that it
 * reads the texts of the pager's pages. The tests cover the pages and arrows, durations in a zone
 * with a half-hour offset, turning the phone during the load, the home screen after the statistics
 * and the share button.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDbHelper;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.StatisticsFragment;
import host.StandInBall;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {
    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        quit();
    }

    /** A day of history, daysAgo days before today. */
    private static void played(int daysAgo, int catches) {
        // Counts back whole days from now in the default zone, so daysAgo 1 gives yesterday's
        // date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // The date is stored as a yyyy-MM-dd string, and the catch count fills both catches and
        // bestcatches. Every other measure is zero, so the durations shown later are zero too.
        new JugglingDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO history_v45 (catches, bestcatches, avgHeight, maxHeight, stars, drops, overallduration, maxroundtime, timeStamp) VALUES (?, ?, 0, 0, 0, 0, 0, 0, ?)",
                new Object[]{catches, catches, new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN).format(day.getTime())});
    }

    /**
     * Callers may read the pages only after this returns, because the adapter is set only once the
     * history has loaded.
     */
    private static MainActivity statistics() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_today, StatisticsFragment.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.statistics_viewpager);
        await("statistics loaded", () -> pager.getAdapter() != null);
        return activity;
    }

    private static String text(View page, int id) {
        // The view with this id must exist and be a TextView, or the cast or the getText call
        // throws.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void fivePagesFromTheHistoryWithArrowsAndDates() {
        // Three rows, for today, yesterday and 40 days back, so each page can be told apart by its
        // total.
        played(0, 7);
        played(1, 20);
        played(40, 100);
        MainActivity activity = statistics();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.statistics_viewpager);
        // Three rows of history are expected to give five pages, with the last one, index 4, shown
        // first. So there is nothing to the right and that arrow is gone.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.statistics_right_arrow).getVisibility());
        // Today's page shows only today's 7 catches.
        assertEquals("7", text(pager.getChildAt(4), R.id.text_tile_caught_number));
        assertEquals("Today", text(activity.getWindow().getDecorView(), R.id.text_relative_date));
        assertTrue(AppScreens.readable(pager.getChildAt(4), "7", "Catches"));

        // The left arrow moves one page back, to index 3, which is expected to be yesterday's page
        // with its date in the default locale's dd.MM.yyyy.
        tap(activity, R.id.statistics_left_arrow);
        assertEquals(3, pager.getCurrentItem());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(yesterday.getTime()),
                text(activity.getWindow().getDecorView(), R.id.text_date));
        assertEquals("20", text(pager.getChildAt(3), R.id.text_tile_caught_number));
        // Page 2 is expected to sum today and yesterday (7 + 20 = 27), and page 0 to take in the
        // row from 40 days back as well (7 + 20 + 100 = 127).
        assertEquals("27", text(pager.getChildAt(2), R.id.text_tile_caught_number));
        assertEquals("127", text(pager.getChildAt(0), R.id.text_tile_caught_number));
    }

    @Test
    public void durationsShowMinutesAndSecondsInAZoneOfHalfAnHour() {
        TimeZone zone = TimeZone.getDefault();
        // This zone is UTC+5:30. A zero duration read as a clock time there would show 30:00 in
        // minutes and seconds, so the expected 00:00 s shows that durations are not shifted by the
        // zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            played(0, 7);
            MainActivity activity = statistics();
            RecyclerView today = ((ViewPager) activity.findViewById(R.id.statistics_viewpager)).getChildAt(4).findViewById(R.id.statistics_entry);
            // Position 3 of today's list is expected to hold the row whose second and third values
            // are durations.
            View durations = today.findViewHolderForAdapterPosition(3).itemView;
            assertEquals("00:00 s", text(durations, R.id.value2));
            assertEquals("00:00 s", text(durations, R.id.value3));
        } finally {
            // Puts the old zone back even if an assert fails, so later tests in the same JVM are
            // not shifted.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void turningThePhoneWhileTheStatisticsLoadDoesNotCrash() {
        List<Runnable> loads = new ArrayList<>();
        // AsyncTasks are queued in the list instead of run, so the test decides when the
        // statistics load runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        MainActivity activity = start();
        Fragment statistics = opens(activity, R.id.layout_tile_today, StatisticsFragment.class);
        // The load runs once the screen is off the old activity and not yet on the new one.
        activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager manager, Fragment fragment) {
                // Runs the held load only once the fragment has left the old activity. The load
                // then lands while no activity holds the fragment.
                if (!statistics.isAdded() && !loads.isEmpty()) {
                    loads.remove(0).run();
                }
            }
        }, false);
        // Recreating the activity is what turning the phone does.
        activity.recreate();
        AppScreens.idle();
        // The same fragment instance is expected to be shown on the new activity.
        assertEquals(statistics, AppScreens.shown(statistics.getActivity()));
    }

    @Test
    public void afterTheStatisticsTheHomeScreenFollowsTheRoundsAgain() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        back(activity);
        opens(activity, R.id.layout_tile_today, StatisticsFragment.class);
        // Waits for the load before going back, so the statistics screen has been fully shown
        // first.
        await("statistics loaded", () -> ((ViewPager) activity.findViewById(R.id.statistics_viewpager)).getAdapter() != null);
        back(activity);
        throwAndCatch(ball, 10);
        // Ten catches and then a drop end a round of 10, which the home tile is expected to show
        // as 10x.
        ball.dropBall();
        await("the round on the home screen", () -> ((TextView) activity.findViewById(R.id.text_tile_today_best_value)).getText().toString().equals("10x"));
    }

    @Test
    public void shareSavesAScreenshotAndSendsIt() {
        MainActivity activity = statistics();
        tap(activity, R.id.button_share);
        // The share may start after the tap returns, so the test waits for a started activity
        // before taking it.
        await("a share", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri png = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream points to a file path, and a non-empty file there means the screenshot was
        // written.
        assertTrue(new File(png.getPath()).length() > 0);
    }
}
