/*
 * Receives the bind result for BleServiceClient, writes the service and its device map into the
 * client's fields, and clears both when the service disconnects.
 */
package at.sellafen.jugglingapp.ble;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import at.norvario.ble.ServiceBinder;
import at.norvario.log.Log;

class BleServiceConnection implements ServiceConnection {
    final BleServiceClient manager;

    BleServiceConnection(final BleServiceClient manager) {
		this.manager = manager;
	}

    @Override
    public void onServiceConnected(final ComponentName className, final IBinder binder) {
        Log.info(BleServiceClient.LOG_TAG, "BleDeviceManagerService connected.");
        // The binder is cast to ServiceBinder, so a binder of any other type throws
        // ClassCastException here.
        manager.service = ((ServiceBinder)binder).getService();
        manager.balls = manager.service.getDevices();
        manager.service.setServiceList(BleServiceClient.SERVICE_UUIDS);
        manager.service.setAutoConnect(false);
        manager.service.setDeviceFactory(new BallSupplier(this));
        // Scanning starts only after the service list, auto-connect off and the ball factory have
        // been set.
        manager.startScan();
    }

    @Override
	public void onServiceDisconnected(final ComponentName className) {
		Log.info(BleServiceClient.LOG_TAG, "BleDeviceManagerService disconnected.");
    	manager.balls = null;
    	manager.service = null;
    }
}
