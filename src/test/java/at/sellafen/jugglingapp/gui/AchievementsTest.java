/*
 * Opens the achievements screen with two unlocked achievements in the database. It checks the
 * level pager: page count, the first page's level name and star count, unlocked rows first with
 * ticks, and the arrows that move between pages. The share button is tested to start a PNG send.
 * The database rows are written and the manager reset before any screen starts.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.AchievementsFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementsTest {
    @Before
    public void unlockTwo() {
        // The database is opened here because the activity is not yet started when the rows are
        // saved.
        JugglingDatabase.getInstance().open(RuntimeEnvironment.getApplication());
        // 1 ball 10x (level 2, 1 star) and 2 balls 10x (level 3, 2 stars).
        JugglingDatabase.getInstance().saveAchievement("1", "10", true);
        JugglingDatabase.getInstance().saveAchievement("5", "10", true);
        // The manager is reset only after both rows exist.
        AchievementManager.getOrCreateInstance(RuntimeEnvironment.getApplication()).reset();
    }

    /**
     * Reads a row from the page's `RecyclerView` by child index, which covers only rows laid out
     * on screen.
     */
    private static View row(ViewPager pager, int page, int position) {
        return ((RecyclerView) pager.getChildAt(page).findViewById(R.id.achieve_entries)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void levelPagesListTheirAchievementsUnlockedFirstWithArrowsBetween() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_achieve, AchievementsFragment.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.achieve_viewpager);
        // Three level pages, starting on the first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Beginner", text(activity.getWindow().getDecorView(), R.id.achieve_text_level));
        // The first page shows 3 stars.
        assertEquals("3", text(pager.getChildAt(0), R.id.achieve_tile_stars_number));
        assertEquals("1 ball: 10x", text(row(pager, 0, 0), R.id.achievement_text_name));
        // The unlocked achievement is listed first and ticked.
        assertEquals(View.VISIBLE, row(pager, 0, 0).findViewById(R.id.achievement_tickmark_ico).getVisibility());
        // Locked rows hide the tick with `INVISIBLE`, not `GONE`.
        assertEquals(View.INVISIBLE, row(pager, 0, 1).findViewById(R.id.achievement_tickmark_ico).getVisibility());
        // On the first page there is nothing to the left, so that arrow is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.achieve_left_arrow).getVisibility());

        tap(activity, R.id.achieve_right_arrow);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 balls: 10x", text(row(pager, 1, 0), R.id.achievement_text_name));
        // Leaving the first page shows the left arrow.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.achieve_left_arrow).getVisibility());
    }

    @Test
    public void shareSendsAScreenshot() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_achieve, AchievementsFragment.class);
        tap(activity, R.id.button_share);
        // The share intent may start after the tap returns, so the test polls with peek, which
        // leaves the intent for the `getNextStartedActivity` call below.
        await("a share", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
    }
}
