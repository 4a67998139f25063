/*
 * Makes the firmware update button visible; MainActivity runs it on the UI thread when the first
 * device is added.
 */
package at.sellafen.jugglingapp.gui.activities;

import android.view.View;

class ShowFirmwareButtonTask implements Runnable {

    final MainActivity activity;
    ShowFirmwareButtonTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override public void run() {
        activity.firmwareUpdateButton.setVisibility(View.VISIBLE);
    }
}
