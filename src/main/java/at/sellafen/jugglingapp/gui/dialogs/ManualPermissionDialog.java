/*
 * Dialog fragment that tells the user how to grant the location permission by hand.
 */
package at.sellafen.jugglingapp.gui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells the user how to grant the location permission in the system settings.
 */
public class ManualPermissionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Only an OK button with no listener: nothing opens the settings, so the user has to
        // follow the path in the message.
        builder.setTitle("Location permission")
                .setMessage("The app needs the location permission to find your balls. Please "
                        + "grant it in the system settings: Settings > Apps > Juggling Balls > "
                        + "Permissions > Location.")
                .setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
