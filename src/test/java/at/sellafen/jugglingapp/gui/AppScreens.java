package at.sellafen.jugglingapp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import host.Phone;
import host.StandInBall;

/** Drives the app as a user does: start it, tap a control, see which screen is shown. */
final class AppScreens {
    private AppScreens() {
    }

    private static ActivityController<MainActivity> app;

    /** Starts the app on a phone that meets its requirements. */
    static MainActivity start() {
        Phone.ready();
        return launch();
    }

    /** Starts the app on the phone as it is. */
    static MainActivity launch() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return app.get();
    }

    /**
     * Leaves the app as the user does in the end, so the process-wide parts it shares with the next
     * run are released, and switches the balls off.
     */
    static void quit() {
        if (app != null) {
            app.pause().stop().destroy();
            app = null;
        }
        StandInBall.switchOffAll();
    }

    /** Leaves the app as the user does and starts it again; the balls stay on. */
    static MainActivity restart() {
        app.pause().stop().destroy();
        return launch();
    }

    static void pause() {
        app.pause().stop();
    }

    static void resume() {
        app.restart().resume();
    }

    /** Lets the phone run until the condition holds; fails after 30 s. */
    static void await(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        try {
            while (!condition.getAsBoolean()) {
                if (System.nanoTime() > end) {
                    throw new AssertionError("no " + what + "; the screen shows " + texts(app.get()));
                }
                Phone.run(Duration.ofMillis(20));
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the screen shows. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the row or tile showing this text. */
    static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError(text + " not shown; the screen shows " + texts(activity));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Whether each of these texts shown under this view is light, as the app's dark background needs. */
    static boolean readable(View root, String... shown) {
        for (String text : shown) {
            TextView view = (TextView) find(root, text);
            if (view == null || Color.luminance(view.getCurrentTextColor()) < 0.4f) {
                return false;
            }
        }
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for a second of its clock, so the slide animations end. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the control and checks that the screen it opens is shown with its view. */
    static Fragment opens(Activity activity, int control, Class<? extends Fragment> screen) {
        tap(activity, control);
        Fragment shown = shown(activity);
        assertEquals(screen, shown.getClass());
        assertNotNull(shown.getView());
        return shown;
    }

    static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    /** Taps the control and checks that it shows the dialog. */
    static AlertDialog asks(Activity activity, int control, Class<? extends DialogFragment> dialog) {
        tap(activity, control);
        return showing(activity, dialog);
    }

    static AlertDialog showing(Activity activity, Class<? extends DialogFragment> dialog) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (dialog.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError(dialog.getSimpleName() + " not shown");
    }

    static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static boolean dialogShown(Activity activity, Class<? extends DialogFragment> dialog) {
        try {
            showing(activity, dialog);
            return true;
        } catch (AssertionError | NullPointerException notShown) {
            return false;
        }
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_main_container);
    }

    static String name(StandInBall ball) {
        return "Sellafen " + ball.address.substring(9);
    }

    /** The "ball connected" colour of the settings, as the ball's LED shows it. */
    static int connectedColour() {
        return Integer.parseInt(JugglingDatabase.getInstance().getSetting("ballConnectedColor")) & 0xFFFFFF;
    }

    /** Juggles the ball: throws with a flight of 0.6 s, each caught. */
    static void throwAndCatch(StandInBall ball, int times) {
        for (int i = 0; i < times; i++) {
            ball.throwBall();
            ball.catchBall(600);
        }
    }

    /** Taps the ball on the balls screen and waits until it is listed as connected and lit. */
    static void connect(MainActivity activity, StandInBall ball) {
        await(name(ball) + " found", () -> texts(activity).contains(name(ball)));
        tapText(activity, name(ball));
        await(name(ball) + " connected", () -> ball.colour() == connectedColour() && texts(activity).contains("Connected balls 1"));
    }

    /** Connects every ball from the balls screen with "connect all" and goes back home. */
    static MainActivity connectAll(List<StandInBall> balls) {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        await("balls found", () -> balls.stream().allMatch(ball -> texts(activity).contains(name(ball))));
        tap(activity, R.id.layout_connect_all_juggglows);
        await("balls connected", () -> texts(activity).contains("Connected balls " + balls.size())
                && balls.stream().allMatch(ball -> ball.colour() == connectedColour()));
        back(activity);
        return activity;
    }

    /** The catches of the game screen's round at this place of its list, newest first; null if none. */
    static TextView roundRow(Activity activity, int position) {
        RecyclerView.ViewHolder row = ((RecyclerView) activity.findViewById(R.id.play_games_round_viewer)).findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView.findViewById(R.id.play_catches);
    }

    /** Touches the colour wheel at this fraction of its width, halfway down, and leaves with Done. */
    static void pickColour(Activity activity, float across) {
        View wheel = activity.findViewById(R.id.image_spectrum);
        float x = wheel.getX() + wheel.getWidth() * across;
        float y = wheel.getY() + wheel.getHeight() * 0.5f;
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.layout_spectrum).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tap(activity, R.id.button_setting_done);
    }

    /** Turns the picker to this value, as a swipe does. */
    static void pick(Activity activity, int picker, int value) {
        NumberPicker view = activity.findViewById(picker);
        int old = view.getValue();
        view.setValue(value);
        shadowOf(view).getOnValueChangeListener().onValueChange(view, old, value);
    }
}
