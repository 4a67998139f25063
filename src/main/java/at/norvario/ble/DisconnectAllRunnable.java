/*
 * Posted to the main looper by disconnectAll, it asks every stored GATT connection to disconnect
 * and then empties the manager's device map.
 */
package at.norvario.ble;

import android.bluetooth.BluetoothGatt;

import java.util.Collection;
import java.util.Iterator;

class DisconnectAllRunnable 
implements Runnable {

	final BleConnectionManager manager;
	
	DisconnectAllRunnable(BleConnectionManager manager){
		this.manager = manager;
	}

	@Override
	public void run() {
		// Iterating the synchronized map's values view needs the map's own monitor held, or a
		// concurrent put could break the loop.
		synchronized(manager.devices){
			Collection<DeviceConnection> deviceCollection = manager.devices.values();
			for (Iterator<DeviceConnection> it = deviceCollection.iterator(); it.hasNext();) {
				DeviceConnection connection = it.next();
				BluetoothGatt gatt = connection.getGatt();
				gatt.disconnect();
			}
			manager.devices.clear();
		}	
	}
	
}
