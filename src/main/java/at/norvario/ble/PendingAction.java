/*
 * The action last requested for a device, compared against GATT state callbacks.
 */
package at.norvario.ble;

public enum PendingAction {
    eConnect,
    eDisconnect
}
