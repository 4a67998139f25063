/*
 * Opens the learn screen from its home tile and checks the first row of the video list: its title,
 * that a thumbnail drawable was set, and that a tap starts a viewing intent for the expected
 * video.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.LearnFragment;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    @Test
    public void theVideoListShowsItsThumbnailAndATapStartsThePlayer() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_learn, LearnFragment.class);
        // Only the first child of the list is examined, so the expected title belongs to the first
        // entry.
        View row = ((RecyclerView) activity.findViewById(R.id.youtube_recyclerview)).getChildAt(0);
        assertEquals("How to juggle with 3 balls", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());
        assertTrue(AppScreens.readable(row, "How to juggle with 3 balls"));

        row.findViewById(R.id.layout_video_list_item).performClick();
        // Robolectric records the started intent instead of running it. If the tap started nothing
        // this is null, and the test fails on reading intent.
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        // The video is identified by the v query parameter of the intent's data.
        assertEquals("RwzUmTL2DRo", player.getData().getQueryParameter("v"));
    }
}
