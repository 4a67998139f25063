package at.sellafen.jugglingapp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import host.Phone;

/** Drives the app as a user does: start it, tap a control, see which screen is shown. */
final class AppScreens {
    private AppScreens() {
    }

    /** Starts the app on a phone that meets its requirements. */
    static MainActivity start() {
        Phone.ready();
        return launch();
    }

    /** Starts the app on the phone as it is. */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper for a second of its clock, so the slide animations end. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the app's background work run until the condition holds (five seconds at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_main_container);
    }
}
