/*
 * Requests a disconnect for one address. The task finishes as not failed when the manager rejects
 * the request or reports the device already disconnected.
 */
package at.norvario.ble.task.ops;

import android.util.Pair;

import at.norvario.ble.BleConnectionManager;
import at.norvario.ble.ConnectionState;
import at.norvario.ble.task.NamedTask;

public class DisconnectTask extends NamedTask {
    private static final String TAG = DisconnectTask.class.getSimpleName();

    public DisconnectTask(String address) {
        super(TAG, address, true);
    }

    @Override
    public void execute() {
        attempts++;
        Pair<Boolean, ConnectionState> disconnected = BleConnectionManager.getInstance().disconnectDevice(address);
        if (!disconnected.first) {
            finish(false, TAG + ": the device should not exist or null address -> Remove task");
        } else if (disconnected.second == ConnectionState.eDisconnected) {
            finish(false, TAG + ": already disconnected.");
        }
        // The 500 ms pause runs on every path, even after finish; an interrupt is only printed,
        // and the method then returns.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
