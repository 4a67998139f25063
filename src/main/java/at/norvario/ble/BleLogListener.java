package at.norvario.ble;

import android.bluetooth.BluetoothGattService;

/**
 * Receiver of BLE results. BleGattCallback fills every deviceName parameter with the device
 * address.
 */
public interface BleLogListener {
    void onDeviceEvent(ResultCode result, CallbackType callback, String address, BluetoothGattService service, String characteristic, String descriptor, String message);

    void onConnectionUpdate(ResultCode result, ConnectAction deviceAction, String deviceName, String message);

    void onCallbackError(ResultCode result, String deviceName, int error);

    void onConnectError(ResultCode result, String deviceName, int error, final int newState);

    void onSlotError(ResultCode result, String deviceName, int status);
}
