/*
 * Outcome attached to each dispatched event and connection update.
 */
package at.norvario.ble;

public enum ResultCode{
    eOK,
    eError
}
