/*
 * Starts GATT service discovery for a device the manager reports as connected. The task finishes
 * as failed when the device is not connected or discovery cannot start.
 */
package at.norvario.ble.task.ops;

import at.norvario.ble.BleConnectionManager;
import at.norvario.ble.ConnectionState;
import at.norvario.ble.task.NamedTask;

public class DiscoverServicesTask extends NamedTask {
    private static final String TAG = DiscoverServicesTask.class.getSimpleName();

    public DiscoverServicesTask(String address) {
        super(TAG, address, true);
    }

    @Override
    public void execute() {
        attempts++;
        if(BleConnectionManager.getInstance().getDeviceStateByAddress(address) != ConnectionState.eConnected){
            finish(true, TAG + ": Device not connected -> no retry");
        }
        else {
            // A true return only means discovery has started, so the task stays open here.
            if (!BleConnectionManager.getInstance().getGatt(address).discoverServices()) {
                finish(true, TAG + ": Unable to discover services -> no retry");
            }
        }
    }
}
