/*
 * Asks the connection manager to connect one device address. The task finishes at once only when
 * that request is refused or the device is already connected.
 */
package at.norvario.ble.task.ops;

import android.util.Pair;

import at.norvario.ble.BleConnectionManager;
import at.norvario.ble.ConnectionState;
import at.norvario.ble.task.NamedTask;

public class ConnectTask extends NamedTask {
    private static final String TAG = ConnectTask.class.getSimpleName();

    public ConnectTask(String address) {
        super(TAG, address, true);
    }

    @Override
    public void execute() {
        attempts++;
        Pair<Boolean, ConnectionState> deviceStatus = BleConnectionManager.getInstance().connectDevice(address);
        if (!deviceStatus.first){
            finish(true, TAG + ": error in connecting.");
        }
        else if(deviceStatus.second == ConnectionState.eConnected){
            finish(false, TAG + ": already connected.");
        }
    }
}
