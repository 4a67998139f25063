package at.norvario.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import at.norvario.log.Log;

class ConnectDeviceRunnable
implements Runnable {
	
	final String address;
	final BleConnectionManager manager;
	
	ConnectDeviceRunnable(BleConnectionManager manager, String address){
		this.manager = manager;
		this.address = address;
	}

	@Override
	public void run() {
		// This runs on the main thread under the same lock as connectDevice and
		// disconnectDevice.
		synchronized(BleConnectionManager.lock){
			if(BleConnectionManager.bluetoothAdapter != null){
				BluetoothGatt gatt;  
		
				// getRemoteDevice throws IllegalArgumentException for a malformed address.
				BluetoothDevice device = BleConnectionManager.bluetoothAdapter.getRemoteDevice(address);
				DeviceConnection connection = this.manager.devices.get(address);
				
				// an old connection object of a disconnected device is released first
				if((connection != null) && (this.manager.getDeviceState(connection.getGatt().getDevice()) == ConnectionState.eDisconnected))
				{
					// close() releases the client. The entry and its slot are dropped, so the new
					// connection below takes their place.
					connection.getGatt().close();
					// slot no longer needed
					BleConnectionManager.slotsInUse--;
					this.manager.devices.remove(address);
					// notify that a connection closed unexpectedly
					this.manager.notifySlotError(ResultCode.eError, address);
					Log.error(BleConnectionManager.logTag, "!!!!! Slot released outside the callback => a disconnect did not work properly");
				}
				
				
				// autoConnect false makes a direct connection attempt. Each connection gets its
				// own callback.
				gatt = device.connectGatt(BleConnectionManager.context, false, new BleGattCallback(this.manager));
				if(gatt != null) {
					// allocated slot now; only a stored connection can release it again
					BleConnectionManager.slotsInUse++;
					Log.info(BleConnectionManager.logTag, "!!!!! Slot consumed by device with address: " + address);
					DeviceConnection newConnection = new DeviceConnection(gatt, PendingAction.eConnect);
					// This replaces any entry stored under this address.
					this.manager.devices.put(address, newConnection);
				}
				
				Log.debug(BleConnectionManager.logTag, "!!!!! Connect handler was executed for " + address  
						+ " on thread " + Thread.currentThread().getId()
						+ " - " + Thread.currentThread().getName());
			}
		}
	}
}
