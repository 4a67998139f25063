/*
 * Writes the stored descriptor's current value to the device over its GATT connection object.
 */
package at.norvario.ble.task.ops;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import at.norvario.ble.BleConnectionManager;
import at.norvario.ble.task.NamedTask;

public class WriteDescriptorTask extends NamedTask {
    private static final String TAG = WriteDescriptorTask.class.getSimpleName();
    private BluetoothGattDescriptor descriptor;

    public WriteDescriptorTask(String address, BluetoothGattDescriptor descriptor) {
        super(TAG, address, false);
        this.descriptor = descriptor;
    }

    @Override
    public void execute() {
        attempts++;
        BluetoothGatt thisGatt = BleConnectionManager.getInstance().getGatt(address);
        if (thisGatt != null) {
            // Success leaves the task open because writeDescriptor only starts the request;
            // refusal or no GATT object ends it with failed set to false.
            if(!thisGatt.writeDescriptor(this.descriptor)){
                finish(false, TAG + ": Unable to write descriptor -> no retry");
            }
        } else {
            finish(false, TAG + ": Device is null -> no retry");
        }
    }
}
