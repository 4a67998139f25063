/*
 * Kinds of GATT callback that BleGattCallback passes to dispatchEvent.
 */
package at.norvario.ble;

public enum CallbackType{
    eServicesDiscovered, eCharacteristicRead, eCharacteristicWrite, eCharacteristicChanged, eDescriptorRead, eDescriptorWrite, eReadRemoteRssi
}
