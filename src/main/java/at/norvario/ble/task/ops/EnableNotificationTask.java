package at.norvario.ble.task.ops;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

/**
 * Enables or disables notifications on a characteristic: sets the local notification flag
 * and writes the matching value to the given notification descriptor.
 */
public class EnableNotificationTask extends SequentialTask {
    private static final String TAG = EnableNotificationTask.class.getSimpleName();
    public EnableNotificationTask(String address, BluetoothGattCharacteristic cha, String notificationDescriptor, boolean enable) {
        // TAG becomes part of the sequence name, and the device address serves
        // both steps.
        super(TAG, address);
        if(cha == null){
            throw new NullPointerException();
        }
        if(notificationDescriptor == null){
            throw new NullPointerException();
        }
        SetNotificationTask notificationTask = new SetNotificationTask(address, cha, enable);
        // UUID.fromString throws on a malformed string. getDescriptor returns null when the
        // characteristic has no such descriptor.
        BluetoothGattDescriptor descriptor = cha.getDescriptor(UUID.fromString(notificationDescriptor));
        // The descriptor value is fixed here, at construction, not when the write runs.
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        WriteDescriptorTask notificationDescriptorTask = new WriteDescriptorTask(address, descriptor);
        // Only the descriptor write waits, because setting the local flag completes synchronously.
        addOperation(notificationTask, false);
        addOperation(notificationDescriptorTask, true);
    }
}
