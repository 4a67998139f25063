/*
 * Issues a GATT read of the stored characteristic over the device's current connection object.
 */
package at.norvario.ble.task.ops;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import at.norvario.ble.BleConnectionManager;
import at.norvario.ble.task.NamedTask;

public class ReadCharacteristicTask extends NamedTask {
    private static final String TAG = ReadCharacteristicTask.class.getSimpleName();
    private BluetoothGattCharacteristic characteristic;

    public ReadCharacteristicTask(String address, BluetoothGattCharacteristic characteristic) {
        super(TAG, address, false);
        this.characteristic = characteristic;
    }

    @Override
    public void execute() {
        attempts++;
        BluetoothGatt thisGatt = BleConnectionManager.getInstance().getGatt(address);
        if (thisGatt != null) {
            // A true return only means the read request was started, so finish is not called here.
            // On refusal, or when there is no GATT object, the task finishes with failed set to
            // false.
            if(!thisGatt.readCharacteristic(this.characteristic)){
                finish(false, TAG + ": Unable to read characteristic -> no retry");
            }
        } else {
            finish(false, TAG + ": Device is null -> no retry");
        }
    }
}
