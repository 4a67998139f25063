/*
 * Sends the stored characteristic, with whatever value it already holds, as a GATT write to the
 * device at the task's address.
 */
package at.norvario.ble.task.ops;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import at.norvario.ble.BleConnectionManager;
import at.norvario.ble.task.NamedTask;

public class WriteCharacteristicTask extends NamedTask {
    private static final String TAG = WriteCharacteristicTask.class.getSimpleName();
    private BluetoothGattCharacteristic characteristic;

    public WriteCharacteristicTask(String address, BluetoothGattCharacteristic characteristic) {
        super(TAG, address, false);
        this.characteristic = characteristic;
    }

    @Override
    public void execute() {
        attempts++;
        BluetoothGatt thisGatt = BleConnectionManager.getInstance().getGatt(address);
        if (thisGatt != null) {
            // A true return only starts the write, so the task stays unfinished here. A refused
            // write or a missing GATT object finishes the task with failed set to false.
            if(!thisGatt.writeCharacteristic(this.characteristic)){
                finish(false, TAG + ": Unable to write characteristic -> no retry");
            }
        } else {
            finish(false, TAG + ": Device is null -> no retry");
        }
    }
}
