/*
 * Dialog fragment that builds a plain AlertDialog with help text on connecting balls. It keeps no
 * state and calls nothing back.
 */
package at.sellafen.jugglingapp.gui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Help on connecting balls, opened from the info button of the connect screen.
 */
public class ConnectInfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The OK button has no listener, so tapping it only dismisses the dialog.
        builder.setTitle("Connecting balls")
                .setMessage("Switch your balls on and keep them close to this device. Balls that "
                        + "are found appear under \"Detected balls\". Tap a ball to connect it, or "
                        + "use \"Connect all\" to connect every detected ball. Connected balls are "
                        + "listed under \"Connected balls\".")
                .setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
