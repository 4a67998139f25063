/*
 * States returned by the manager's getDeviceState, plus an eUnknown value.
 */
package at.norvario.ble;

public enum ConnectionState {
    eConnected,
    eConnecting,
    eDisconnecting,
    eDisconnected,
    eUnknown
}
