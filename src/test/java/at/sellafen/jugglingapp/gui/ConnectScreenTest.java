/*
 * Walks the connect screen from empty to full. With no balls it must show the scanning animation
 * and zero counts; then three StandInBalls are switched on and found. One is made silent before it
 * is tapped, so its connect dialog must close with a timeout toast and the ball must leave the
 * detected list. Connect-all then connects the other two. Finally one ball's link is dropped, and
 * once the BtCallbackErrorDialog is answered, that ball must show as detected again while the
 * other stays connected.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.answer;
import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.name;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.showing;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.tap;
import static at.sellafen.jugglingapp.gui.AppScreens.tapText;
import static at.sellafen.jugglingapp.gui.AppScreens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.dialogs.BtCallbackErrorDialog;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import host.StandInBall;

/** The balls screen's lists, its connect dialogs and the Bluetooth error dialog, with stand-in balls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ConnectScreenTest {
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void listsDialogsAndABluetoothErrorFollowTheBalls() {
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        ImageView scanning = activity.findViewById(R.id.circle_progress);
        // The scanning indicator must be both visible and backed by an AnimationDrawable, not
        // merely present.
        assertTrue(scanning.getVisibility() == View.VISIBLE && scanning.getDrawable() instanceof AnimationDrawable);
        assertTrue(texts(activity).containsAll(List.of("Connected balls 0", "No balls connected", "Detected balls 0", "No balls found")));
        // Besides being in the view tree, these strings are also checked with AppScreens.readable
        // on the whole window.
        assertTrue(AppScreens.readable(activity.getWindow().getDecorView(), "Connected balls 0", "Scanning", "No balls found"));

        List<StandInBall> balls = StandInBall.switchOn(3);
        await("balls found", () -> texts(activity).contains("Detected balls 3"));
        // goSilent comes before the tap, so the connect that the tap starts gets no answer and
        // must end in the timeout toast.
        balls.get(2).goSilent();
        tapText(activity, name(balls.get(2)));
        await("connecting dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is kept so that it can be shown closed after the toast, and so that the later
        // connect-all dialog can be told apart from it by identity.
        Dialog connecting = ShadowDialog.getLatestDialog();
        await("connect timeout", () -> "Timeout: Unable to connect ball.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(connecting.isShowing());
        // Two of the three balls stay detected once the silent one drops out: 3 - 1 = 2.
        await("silent ball gone", () -> texts(activity).contains("Detected balls 2"));

        tap(activity, R.id.layout_connect_all_juggglows);
        // getShownDialogs still holds the earlier connecting dialog, so the first shown dialog
        // that is not that one is taken as the connect-all dialog; Optional.get throws if there is
        // none.
        Dialog connectingAll = ShadowDialog.getShownDialogs().stream().filter(shown -> shown != connecting).findFirst().get();
        assertTrue(connectingAll.isShowing());
        // Both balls connected, the detected list empty and the connect-all dialog closed must all
        // hold at the same check.
        await("all connected", () -> texts(activity).containsAll(List.of("Connected balls 2", "No balls found"))
                && !connectingAll.isShowing());

        balls.get(0).dropLink(0x13);
        // The dropped link must bring up the error dialog under the fragment tag
        // bt_callback_error_dialog.
        await("error dialog", () -> activity.getFragmentManager().findFragmentByTag("bt_callback_error_dialog") != null);
        AlertDialog error = showing(activity, BtCallbackErrorDialog.class);
        // The positive answer must close the dialog and leave the adapter enabled.
        answer(error, AlertDialog.BUTTON_POSITIVE);
        // Robolectric's adapter keeps its links while it is switched off and on.
        assertFalse(error.isShowing());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // Ball 1 stays connected, while ball 0, whose link dropped, is only detected again: one
        // connected and one detected.
        await("ball 1 detected again", () -> texts(activity).containsAll(
                List.of("Connected balls 1", name(balls.get(1)), "Detected balls 1", name(balls.get(0)))));
    }
}
