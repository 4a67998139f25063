/*
 * Gives each StandInBall a charge level and a charging flag with battery, connects both balls, and
 * compares battery icons on three screens. The icons are compared as sets of drawable resource
 * ids: on the home tile's strip and in two RecyclerView lists. Because sets are compared, row
 * order and repeated icons do not matter. A second round of battery changes, made while the app is
 * running, checks that the shown icons follow the new values.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.BallColorEffectFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import host.StandInBall;

/** The battery icons of the home screen and the ball lists follow the charge the balls report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BatteryIconsTest {
    @After
    public void tearDown() {
        // The test leaves the activity open, so quit runs after it.
        quit();
    }

    private static int icon(ImageView view) {
        // The icon is the resource id Robolectric recorded as the source of the view's drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The icons the home screen's balls tile shows. */
    private static Set<Integer> home(MainActivity activity) {
        // Every child of the strip is taken as an ImageView.
        ViewGroup strip = activity.findViewById(R.id.show_batteries);
        Set<Integer> icons = new TreeSet<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            icons.add(icon((ImageView) strip.getChildAt(i)));
        }
        return icons;
    }

    /** The icons of the ball rows in this list. */
    private static Set<Integer> listed(MainActivity activity, int list) {
        // Only the rows attached to the RecyclerView are visited, and rows whose layout has no
        // battery_status view are skipped.
        RecyclerView rows = activity.findViewById(list);
        Set<Integer> icons = new TreeSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView battery = rows.getChildAt(i).findViewById(R.id.battery_status);
            if (battery != null) {
                icons.add(icon(battery));
            }
        }
        return icons;
    }

    @Test
    public void levelsAndChargingShowAsTheirIcons() {
        StandInBall low = new StandInBall();
        StandInBall charging = new StandInBall();
        // A level of 30 without charging is expected to show the low icon. A level of 60 while
        // charging shows the charging icon, not a level icon.
        low.battery(30, false);
        charging.battery(60, true);
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        await("balls found", () -> texts(activity).contains("Detected balls 2"));
        tap(activity, R.id.layout_connect_all_juggglows);
        await("balls connected", () -> texts(activity).contains("Connected balls 2"));
        // The batteries count as read once both balls have been quiet for 1.5 s.
        await("batteries read", () -> low.quietMillis() > 1500 && charging.quietMillis() > 1500);
        back(activity);

        Set<Integer> expected = new TreeSet<>(Set.of(R.drawable.batterylevel_low, R.drawable.batterylevel_charging));
        assertEquals(expected, home(activity));
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        assertEquals(expected, listed(activity, R.id.connected_balls_recycler_view));
        back(activity);
        opens(activity, R.id.layout_tile_color, BallColorEffectFragment.class);
        assertEquals(expected, listed(activity, R.id.color_effect_settings_recycler_view));
        back(activity);

        // After the change, 5 without charging shows the empty icon. But 95 while charging shows
        // full, not the charging icon seen at 60.
        low.battery(5, false);
        charging.battery(95, true);
        Set<Integer> later = new TreeSet<>(Set.of(R.drawable.batterylevel_empty, R.drawable.batterylevel_full));
        // Only the home strip is awaited; the colour list is asserted at once when it opens.
        await("notified levels shown", () -> later.equals(home(activity)));
        opens(activity, R.id.layout_tile_color, BallColorEffectFragment.class);
        assertEquals(later, listed(activity, R.id.color_effect_settings_recycler_view));
    }
}
