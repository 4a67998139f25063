/*
 * Shows six details for one ball: manufacturer, model, serial, hardware, firmware and software.
 * The view selects the ball by its address argument and fills the text fields from the manager's
 * cached info. If any entry is still null, it asks for the info to be read again and shows a timed
 * progress dialog. When that dialog is dismissed, the fields are filled a second time.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.dialogs.TimeoutProgressDialog;

public class DeviceFullDetailsFragment extends Fragment implements DialogInterface.OnDismissListener {
    private View rootView;

    /**
     * Expects at least six entries, in the same order as the text fields.
     */
    private void showDetails(String[] features) {
        ((TextView) rootView.findViewById(R.id.text_manufacturer)).setText(features[0]);
        ((TextView) rootView.findViewById(R.id.text_model)).setText(features[1]);
        ((TextView) rootView.findViewById(R.id.text_serial)).setText(features[2]);
        ((TextView) rootView.findViewById(R.id.text_hardware)).setText(features[3]);
        ((TextView) rootView.findViewById(R.id.text_firmware)).setText(features[4]);
        ((TextView) rootView.findViewById(R.id.text_software)).setText(features[5]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_device_fulldetails, container, false);

        String deviceAddress = getArguments().getString("deviceAddress");
        BallManager.getInstance().selectBall(deviceAddress);
        String[] features = BallManager.getInstance().getSelectedDeviceInfo();
        // Any null entry triggers a new device info read and a progress dialog that times
        // out after 1500 ms.
        for (String feature : features) {
            if (feature == null) {
                // Details missing: request them again and refresh once the dialog closes.
                BallManager.getInstance().readSelectedDeviceInfo();
                TimeoutProgressDialog dialog = new TimeoutProgressDialog(rootView.getContext());
                dialog.setOnDismissListener(this);
                dialog.showWithTimeout(R.layout.progress_dialog, 1500, false, null, null);
            }
        }

        // Fills the fields right away with whatever is cached, so the screen has content while the
        // dialog runs; onDismiss overwrites them later.
        showDetails(features);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fetches the info afresh, so entries filled in by the re-read are shown.
        showDetails(BallManager.getInstance().getSelectedDeviceInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints this screen with the stored background color each time it comes to the front.
        int backgroundColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));
        getActivity().findViewById(R.id.layout_fragment_device_full_details)
                .setBackgroundColor(backgroundColor);
    }
}
