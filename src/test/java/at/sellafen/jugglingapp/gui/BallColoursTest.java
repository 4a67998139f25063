package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connectedColour;
import static at.sellafen.jugglingapp.gui.AppScreens.name;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.shown;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.tapText;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ball.PatternLibrary;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.AllBallsColorFragment;
import at.sellafen.jugglingapp.gui.fragments.BallColorEffectFragment;
import at.sellafen.jugglingapp.gui.fragments.SingleBallColorFragment;
import host.StandInBall;

/** The colour wheel and the effect list, for one connected ball and for all of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BallColoursTest {
    @After
    public void tearDown() {
        quit();
    }

    /** Touches the colour wheel at this share of its width and height. */
    private static void touchWheel(MainActivity activity, float across, float down) {
        // `getX`/`getY` are relative to the wheel's parent, so the point is offset into the frame
        // of the layout that receives the event.
        View wheel = activity.findViewById(R.id.image_spectrum);
        long now = SystemClock.uptimeMillis();
        // Only `ACTION_DOWN` is sent; that alone is expected to pick a colour.
        activity.findViewById(R.id.layout_spectrum).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                wheel.getX() + wheel.getWidth() * across, wheel.getY() + wheel.getHeight() * down, 0));
    }

    /** Opens the effect list; its rows, and the names of the ticked ones. */
    private static List<View> effects(MainActivity activity, List<String> ticked) {
        tap(activity, R.id.layout_set_effect_button);
        // The popup is taken from the application shadow as the latest shown, so it must be the
        // one just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.popup_window_list_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh by the adapter with no `convertView`, so they need not be on
            // screen.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(row);
            if (row.findViewById(R.id.checked_effect_chosen).getVisibility() == View.VISIBLE) {
                // The tick is mapped to a name by index, which relies on the adapter listing
                // patterns in `getPatternNames` order.
                ticked.add(PatternLibrary.getInstance().getPatternNames()[i]);
            }
        }
        return rows;
    }

    @Test
    public void theWheelAndTheEffectsGoToOneBallOrToAll() {
        List<StandInBall> balls = StandInBall.switchOn(2);
        MainActivity activity = AppScreens.connectAll(balls);

        opens(activity, R.id.layout_tile_color, BallColorEffectFragment.class);
        assertTrue(texts(activity).containsAll(List.of(name(balls.get(0)), name(balls.get(1)))));
        RecyclerView list = activity.findViewById(R.id.color_effect_settings_recycler_view);
        // Both connected balls' dots are tinted with the connected colour; alpha is masked off to
        // match `connectedColour`.
        for (int row = 0; row < 2; row++) {
            ImageView dot = list.getChildAt(row).findViewById(R.id.color_sellafen_ball);
            assertEquals(connectedColour(), ((PorterDuffColorFilter) dot.getColorFilter()).getColor() & 0xFFFFFF);
        }

        tapText(activity, name(balls.get(0)));
        assertEquals(SingleBallColorFragment.class, shown(activity).getClass());
        // A touch at 85 % across, halfway down, on the single-ball wheel.
        touchWheel(activity, 0.85f, 0.5f);
        // Waits until the first ball leaves the connected colour and its effect reads 0x34.
        await("first ball coloured", () -> balls.get(0).colour() != connectedColour() && balls.get(0).effect() == 0x34);
        // Kept so the all-balls step can show a different colour was applied.
        int picked = balls.get(0).colour();
        // The second ball keeps the connected colour, so the single-ball wheel reached only one
        // ball.
        assertEquals(connectedColour(), balls.get(1).colour());

        List<String> ticked = new ArrayList<>();
        List<View> rows = effects(activity, ticked);
        String[] names = PatternLibrary.getInstance().getPatternNames();
        // Effect names must be light enough (luminance ≥ 0.4) on the dark background.
        assertTrue(AppScreens.readable(rows.get(1), names[1]));
        // A row the list reuses for its last entry, which has no preview.
        ListView effectList = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_window_list_view);
        // The row built for index 1, which has a preview listener, is passed as `convertView`, so
        // the adapter must clear that listener for the last entry.
        View reused = effectList.getAdapter().getView(names.length - 1, effectList.getAdapter().getView(1, null, effectList), effectList);
        assertFalse(reused.findViewById(R.id.text_preview).hasOnClickListeners());
        // Preview sends the effect to the ball but keeps the popup open (checked at 790).
        rows.get(1).findViewById(R.id.text_preview).performClick();
        await(names[1] + " previewed", () -> balls.get(0).effect() == PatternLibrary.getInstance().findPattern(names[1]).command.getValue());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Tapping a row applies its effect and closes the popup.
        rows.get(2).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        await(names[2] + " applied", () -> balls.get(0).effect() == PatternLibrary.getInstance().findPattern(names[2]).command.getValue());
        ticked.clear();
        // Reopening the list rebuilds the ticks; only the applied effect, not the previewed one,
        // is ticked.
        effects(activity, ticked);
        assertEquals(List.of(names[2]), ticked);
        back(activity);

        opens(activity, R.id.layout_set_listitem_all_balls, AllBallsColorFragment.class);
        // 15 % across lands away from the earlier pick, so the new colour differs from `picked`.
        touchWheel(activity, 0.15f, 0.5f);
        // Both balls end with the same colour, which differs from the first pick.
        await("both balls coloured", () -> balls.get(0).colour() != picked && balls.get(0).colour() == balls.get(1).colour());
        back(activity);
        ImageView allBalls = activity.findViewById(R.id.layout_set_listitem_all_balls).findViewById(R.id.color_sellafen_ball);
        // Back on the list, the all-balls dot shows the colour just applied.
        assertEquals(balls.get(0).colour(), ((PorterDuffColorFilter) allBalls.getColorFilter()).getColor() & 0xFFFFFF);
    }

    @Test
    public void theAllBallsRowFollowsTheConnectedBalls() {
        StandInBall ball = new StandInBall();
        MainActivity activity = AppScreens.connectAll(List.of(ball));
        opens(activity, R.id.layout_tile_color, BallColorEffectFragment.class);
        // With one ball connected, the all-balls row accepts taps.
        assertTrue(activity.findViewById(R.id.layout_set_listitem_all_balls).isClickable());
        // The ball stops answering, so the app loses the connection without a user disconnect.
        ball.goSilent();
        TextView allBalls = activity.findViewById(R.id.text_connected_balls);
        await("the ball lost", () -> allBalls.getText().toString().equals("No balls connected"));
        // With no balls connected, the all-balls row no longer accepts taps.
        assertFalse(activity.findViewById(R.id.layout_set_listitem_all_balls).isClickable());
    }
}
