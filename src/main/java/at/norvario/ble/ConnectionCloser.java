/*
 * Closes a device's BluetoothGatt and decrements the manager's static slotsInUse counter, both
 * under the manager's shared lock, so no other holder of that lock sees one without the other.
 * BleGattCallback posts it to the main looper once a requested disconnect completes.
 */
package at.norvario.ble;

import at.norvario.log.Log;

import static at.norvario.ble.BleConnectionManager.lock;
import static at.norvario.ble.BleConnectionManager.logTag;
import static at.norvario.ble.BleConnectionManager.slotsInUse;

class ConnectionCloser implements Runnable {

    final BleGattCallback callback;

    final DeviceConnection connection;
    final String deviceAddress;

    ConnectionCloser(BleGattCallback callback, DeviceConnection connection, String deviceAddress){
        this.callback =callback;
        this.connection=connection;
        this.deviceAddress=deviceAddress;
    }

    @Override
    public void run() {
        synchronized (lock) {
            connection.getGatt().close();
            BleConnectionManager.slotsInUse--;
            Log.info(logTag, "!!!!! Slot released by device with address " + deviceAddress);
        }
    }
}
