package at.norvario.ble;

import android.bluetooth.BluetoothGattService;

/**
 * Receiver of BLE results. BleGattCallback fills every deviceName parameter with the device
 * address.
 */
public interface BleLogListener {
    void dispatchEvent(ResultCode result, CallbackType callback, String address, BluetoothGattService service, String characteristic, String descriptor, String message);

    void notifyConnectionUpdate(ResultCode result, ConnectAction deviceAction, String deviceName, String message);

    void notifyDataEvent(ResultCode result, String deviceName, int error);

    void notifyRssi(ResultCode result, String deviceName, int error, final int rssi);

    void notifyStatus(ResultCode result, String deviceName, int status);
}
