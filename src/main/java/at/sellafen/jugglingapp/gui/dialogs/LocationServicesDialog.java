/*
 * Dialog fragment that asks for the location services to be turned on. OK makes MainActivity open
 * the system location settings, and Cancel does nothing.
 */
package at.sellafen.jugglingapp.gui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import at.sellafen.jugglingapp.gui.activities.MainActivity;

/**
 * Asks the user to turn on the location services. OK opens the system location settings through
 * {@link MainActivity#openLocationSettings()}.
 */
public class LocationServicesDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Location services")
                .setMessage("Android only finds Bluetooth LE devices while the location services "
                        + "are on. Please turn them on to find your balls.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The cast requires the hosting activity to be MainActivity; anywhere else the
                    // tap throws ClassCastException.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ((MainActivity) getActivity()).openLocationSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
