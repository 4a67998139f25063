/*
 * Connects the ball whose address was bound into a detected-device row when that row is tapped.
 * The address is fixed when DeviceListAdapter binds the row, not looked up at click time.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class DetectedDeviceClickListener implements View.OnClickListener{

    final DeviceListAdapter adapter;
    final String deviceId;

    DetectedDeviceClickListener(DeviceListAdapter adapter, String deviceId) {
        this.adapter = adapter;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.connectionManager.connectBall(deviceId);
    }
}
