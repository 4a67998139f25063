/*
 * Turns Android GATT callbacks into calls on the owning BleConnectionManager. The read, write,
 * change, descriptor, RSSI and service-discovery callbacks each make one dispatchEvent call with a
 * ResultCode and CallbackType, passing the service and UUIDs only on success and the status only
 * inside the message text. Connection state changes run under the manager's shared lock: the
 * device is looked up in the manager's devices map, its PendingAction is compared with the new
 * state, and the outcome goes out through notifyConnectionUpdate. A requested disconnect that
 * completes also removes the device and posts a ConnectionCloser to the main looper, which closes
 * the GATT and decrements slotsInUse.
 */
package at.norvario.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import at.norvario.log.Log;

import static at.norvario.ble.BleConnectionManager.context;
import static at.norvario.ble.BleConnectionManager.lock;
import static at.norvario.ble.BleConnectionManager.logTag;

/**
 * Callback class to handle async responses.
 */
final class BleGattCallback extends BluetoothGattCallback {


    /**
     * Manager whose devices map and whose dispatch and notify methods these callbacks use; set
     * once by the constructor.
     */
    final BleConnectionManager owner;

    BleGattCallback(BleConnectionManager mgr){
        owner=mgr;
    }

    /**
     * Change notifications carry no status, so this always dispatches eOK with the
     * characteristic's service and UUID and a null descriptor UUID.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        final String address = gatt.getDevice().getAddress();
        owner.dispatchEvent(ResultCode.eOK, CallbackType.eCharacteristicChanged, address, characteristic.getService(), characteristic.getUuid().toString(), null, logTag + ": Device " + address + ": Characteristic changed.");
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final String address = gatt.getDevice().getAddress();
        // GATT_SUCCESS gives eOK with the service and characteristic UUID; any other status gives
        // eError with null service and UUIDs, and the status appears only in the message, e.g.
        // status 5 yields text ending in "Error code (onCharacteristicRead()): 5".
        if (status == BluetoothGatt.GATT_SUCCESS) {
            owner.dispatchEvent(ResultCode.eOK, CallbackType.eCharacteristicRead, address, characteristic.getService(), characteristic.getUuid().toString(), null, logTag + ": Device " + address + ": Characteristic read.");
        } else {
            owner.dispatchEvent(ResultCode.eError, CallbackType.eCharacteristicRead, address, null, null, null, logTag + ": Device " + address + ": Error code (onCharacteristicRead()): " + status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final String address = gatt.getDevice().getAddress();
        // Same success and error split as onCharacteristicRead, reported as eCharacteristicWrite.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            owner.dispatchEvent(ResultCode.eOK, CallbackType.eCharacteristicWrite, address, characteristic.getService(), characteristic.getUuid().toString(), null, logTag + ": Device " + address + ": Characteristic write.");
        } else {
            owner.dispatchEvent(ResultCode.eError, CallbackType.eCharacteristicWrite, address, null, null, null, logTag + ": Device " + address + ": Error code (onCharacteristicWrite()): " + status);
        }
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
        // This is the manager's static lock, which ConnectionCloser.run also takes, so the lookup,
        // state checks, removal from devices and notifications happen as one step against other
        // holders of that lock.
        synchronized (lock) {
            Log.debug(logTag, "!!!!! onConnectionStateChange on thread " + Thread.currentThread().getId() + " - " + Thread.currentThread().getName());
            final String address = gatt.getDevice().getAddress();
            final DeviceConnection deviceConnection = owner.devices.get(address);
            // A state change for an address missing from devices is only logged; no update is
            // sent.
            if (deviceConnection == null) {
                Log.error(logTag, "!!!!! onConnectionStateChange cannot fire a callback without a known device.");
            } else {
                // The PendingAction records what was last asked for this device; comparing it with
                // newState tells a requested change from an unexpected one.
                final PendingAction pendingAction = deviceConnection.getState();
                // Device is a known device that caused this callback
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        if (pendingAction == PendingAction.eConnect) {
                            // Connection was triggered by the app, so the current state have to be eConnect
                            owner.notifyConnectionUpdate(ResultCode.eOK, ConnectAction.eConnect, address, logTag + ": Device " + address + ": Connected to GATT server.");
                        } else if (pendingAction == PendingAction.eDisconnect) {
                            // While disconnecting, an asynchronous connection occurred. Retry to disconnect the device.
                            Log.error(logTag, "!!!!! a disconnecting device is reconnected. Restart disconnect task.");
                            // A connection while a disconnect is pending goes out as an eError
                            // update for eDisconnect, not as a connect.
                            owner.notifyConnectionUpdate(ResultCode.eError, ConnectAction.eDisconnect, address, logTag + ": Device " + address);
                        }
                    } else {
                        // Connected with a non-success status counts as a failed connect, whatever
                        // the pending action.
                        owner.notifyConnectionUpdate(ResultCode.eError, ConnectAction.eConnect, address, logTag + ": Device " + address + ": Error code: " + status);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        if (pendingAction == PendingAction.eDisconnect) {
                            // getDeviceState is asked separately from the GATT status; if it does
                            // not say eDisconnected, notifyConnectError is sent as well and the
                            // normal disconnect handling below still runs.
                            if (owner.getDeviceState(gatt.getDevice()) != ConnectionState.eDisconnected) {
                                // Device is disconnected in an ugly way
                                owner.notifyConnectError(ResultCode.eError, address, status, newState);
                            }
                            // ConnectionCloser also takes lock, so its close() and slot decrement
                            // can only happen after this block has removed the device, sent the
                            // update and released the lock.
                            new Handler(context.getMainLooper()).post(new ConnectionCloser(this, deviceConnection, address));
                            // Disconnection successful and as asked by the app.
                            owner.devices.remove(address);
                            // The device was removed from devices just above, so a later state
                            // change for this address is only logged as unknown.
                            owner.notifyConnectionUpdate(ResultCode.eOK, ConnectAction.eDisconnect, address, logTag + ": Device " + address + ": Disconnected from GATT server.");
                        } else if (pendingAction == PendingAction.eConnect) {
                            // While connecting, an asynchronous disconnection occured. Retry to connect the device.
                            Log.error(logTag, "!!!!! a connecting device is disconnected. Restart connect task.");
                            // A disconnection while a connect is pending goes out as an eError
                            // update for eConnect.
                            owner.notifyConnectionUpdate(ResultCode.eError, ConnectAction.eConnect, address, logTag + ": Device " + address);
                        }
                    } else {
                        // Disconnected with a failure status sends an eError disconnect update and
                        // notifyCallbackError with the raw status; the device stays in devices and
                        // no ConnectionCloser is posted.
                        owner.notifyConnectionUpdate(ResultCode.eError, ConnectAction.eDisconnect, address, logTag + ": Device " + address + ": Error code: " + status);
                        owner.notifyCallbackError(ResultCode.eError, address, status);
                    }
                } else {
                    // Any other newState, such as STATE_CONNECTING or STATE_DISCONNECTING, is only
                    // logged.
                    Log.error(logTag, "!!!!! onConnectionStateChange with state " + newState + " for device " + address);
                }

            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        final String address = gatt.getDevice().getAddress();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Descriptor results carry the parent characteristic's service and UUID plus the
            // descriptor's own UUID as the last identifier.
            owner.dispatchEvent(ResultCode.eOK, CallbackType.eDescriptorRead, address, descriptor.getCharacteristic().getService(), descriptor.getCharacteristic().getUuid().toString(), descriptor.getUuid().toString(), logTag + ": Device " + address + ": Descriptor read.");
        } else {
            owner.dispatchEvent(ResultCode.eError, CallbackType.eDescriptorRead, address, null, null, null, logTag + ": Device " + address + ": Error code (onDescriptorRead()): " + status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        final String address = gatt.getDevice().getAddress();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            owner.dispatchEvent(ResultCode.eOK, CallbackType.eDescriptorWrite, address, descriptor.getCharacteristic().getService(), descriptor.getCharacteristic().getUuid().toString(), descriptor.getUuid().toString(), logTag + ": Device " + address + ": Descriptor write.");
        } else {
            owner.dispatchEvent(ResultCode.eError, CallbackType.eDescriptorWrite, address, null, null, null, logTag + ": Device " + address + ":  Error code (onDescriptorWrite()): " + status);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        final String address = gatt.getDevice().getAddress();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The RSSI value itself is not forwarded; listeners get only the address and outcome.
            owner.dispatchEvent(ResultCode.eOK, CallbackType.eReadRemoteRssi, address, null, null, null, logTag + ": Device " + address + ": Read remote rssi.");
        } else {
            owner.dispatchEvent(ResultCode.eError, CallbackType.eReadRemoteRssi, address, null, null, null, logTag + ": Device " + address + ": Error code (onReadRemoteRssi()): " + status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        final String address = gatt.getDevice().getAddress();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The discovered services are not forwarded; a listener gets only the address, with
            // the service argument null even on success.
            owner.dispatchEvent(ResultCode.eOK, CallbackType.eServicesDiscovered, address, null, null, null, logTag + ": Device " + address + ": Services discovered.");
        } else {
            owner.dispatchEvent(ResultCode.eError, CallbackType.eServicesDiscovered, address, null, null, null, logTag + ": Device " + address + ": Error code (onServicesDiscovered()): " + status);
        }
    }

}
