/*
 * Which operation a connection update reports: connect or disconnect.
 */
package at.norvario.ble;

public enum ConnectAction {
    eConnect,
    eDisconnect
}
