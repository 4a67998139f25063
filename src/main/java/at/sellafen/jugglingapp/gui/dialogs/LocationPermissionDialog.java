/*
 * Dialog fragment that explains the location permission. Its OK button hands control back to
 * MainActivity to request the permission again.
 */
package at.sellafen.jugglingapp.gui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import at.sellafen.jugglingapp.gui.activities.MainActivity;

/**
 * Explains why the location permission is needed. OK asks for it again through
 * {@link MainActivity#requestCoarseLocationPermission()}.
 */
public class LocationPermissionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // There is no cancel button, but the dialog can still be dismissed by other means, and
        // then no request is made.
        builder.setTitle("Location permission")
                .setMessage("Android only lets apps find Bluetooth LE devices with the location "
                        + "permission. It is needed to find your balls; no location data is used.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // getActivity() is cast to MainActivity, so showing this dialog from any other
                    // activity makes the tap throw ClassCastException.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ((MainActivity) getActivity()).requestCoarseLocationPermission();
                    }
                });
        return builder.create();
    }
}
