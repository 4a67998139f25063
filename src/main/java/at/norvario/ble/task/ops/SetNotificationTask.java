/*
 * Turns local notification delivery for one characteristic on or off through the device's GATT
 * object; every path calls finish, with failed set to false.
 */
package at.norvario.ble.task.ops;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import at.norvario.ble.BleConnectionManager;
import at.norvario.ble.task.NamedTask;

public class SetNotificationTask extends NamedTask {
    private static final String TAG = SetNotificationTask.class.getSimpleName();
    private BluetoothGattCharacteristic characteristic;
    private boolean enable;

    public SetNotificationTask(String address, BluetoothGattCharacteristic characteristic, boolean enable) {
        super(TAG, address, false);
        this.characteristic = characteristic;
        this.enable = enable;
    }

    @Override
    public void execute() {
        attempts++;
        BluetoothGatt thisGatt = BleConnectionManager.getInstance().getGatt(address);
        if (thisGatt != null) {
            // setCharacteristicNotification acts on the local stack and returns at once, so the
            // task can finish right away; writing the descriptor to the remote device is a
            // separate step.
            if(!thisGatt.setCharacteristicNotification(characteristic, enable)){
                finish(false, TAG + ": Unable to set characteristic notification -> no retry");
            }
            else
            {
                finish(false, TAG + ": Successfully set characteristic notification");
            }
        } else {
            finish(false, TAG + ": Device is null -> no retry");
        }
    }
}
