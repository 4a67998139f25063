/*
 * Callbacks through which BLE results reach a listener: device events naming the service,
 * characteristic and descriptor, connection updates, and three kinds of error. Each error carries
 * the device address and a numeric code, and connect errors also carry newState.
 */
package at.norvario.ble;

import android.bluetooth.BluetoothGattService;

/**
 * Receiver of BLE results. BleGattCallback fills every address parameter with the device
 * address.
 */
public interface BleConnectionListener {
    void onDeviceEvent(ResultCode result, CallbackType callback, String address, BluetoothGattService service, String characteristic, String descriptor, String message);

    void onConnectionUpdate(ResultCode result, ConnectAction deviceAction, String address, String message);

    void onCallbackError(ResultCode result, String address, int error);

    void onConnectError(ResultCode result, String address, int error, final int newState);

    void onSlotError(ResultCode result, String address, int status);
}
