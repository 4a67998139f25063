/*
 * Posted by scheduleDisconnect after it marks the connection eDisconnect, it calls disconnect on
 * that connection's GATT on the main thread; the entry stays in the device map.
 */
package at.norvario.ble;

import android.bluetooth.BluetoothGatt;

import at.norvario.log.Log;

class DisconnectDeviceRunnable
implements Runnable {
	
	final BleConnectionManager manager;
	/**
	 * Captured when the disconnect was scheduled, so the runnable acts on this object even if the
	 * map entry for the address is replaced before it runs.
	 */
	final DeviceConnection connection;
	final String address;
	
	DisconnectDeviceRunnable(BleConnectionManager manager, DeviceConnection connection, String address){
		this.manager = manager;
		this.connection = connection;
		this.address = address;
	}

	@Override
	public void run() {
		// The lock keeps this from overlapping connectDevice or a queued connect.
		synchronized(BleConnectionManager.lock){
			BluetoothGatt gatt = this.connection.getGatt();
			gatt.disconnect();
			Log.debug(BleConnectionManager.logTag, "!!!!! Disconnect handler was executed for " + this.address  
					+ " on thread " + Thread.currentThread().getId()
					+ " - " + Thread.currentThread().getName());
		}
	}
}
