/*
 * Hides the firmware update button only if the device manager still counts zero devices when the
 * task actually runs.
 */
package at.sellafen.jugglingapp.gui.activities;

import android.view.View;

import at.sellafen.jugglingapp.firmware.DeviceManager;

class HideFirmwareButtonTask implements Runnable {

    final MainActivity activity;
    HideFirmwareButtonTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override public void run() {
        if (DeviceManager.getInstance().getDeviceCount() == 0) {
            activity.firmwareUpdateButton.setVisibility(View.GONE);
        }
    }
}
