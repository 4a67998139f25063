/*
 * Holds a device's BluetoothGatt and the PendingAction last requested for it. Each accessor locks
 * the instance and then a static lock shared by every DeviceConnection, so state reads and writes
 * for all devices serialize on one object.
 */
package at.norvario.ble;

import android.bluetooth.BluetoothGatt;

/**
 * A helper class to wrap all necessary data of the BLE connection.
 */
public final class DeviceConnection {

    private BluetoothGatt gatt;
    /**
     * The constructor always overwrites this initial value.
     */
    private PendingAction state = PendingAction.eDisconnect;

    private static final Object connectionLock = new Object();
    private static final Object gattLock = new Object();

    public DeviceConnection(BluetoothGatt gatt, PendingAction state){
        this.gatt = gatt;
        this.state = state;
    }

    public synchronized PendingAction getState() {
        synchronized (connectionLock) { return state; }
    }

    public synchronized void setState(PendingAction state) {
        synchronized (connectionLock) {
            this.state=state;
        }
    }

    public synchronized BluetoothGatt getGatt() {
        synchronized (gattLock) { return gatt; }
    }
}
