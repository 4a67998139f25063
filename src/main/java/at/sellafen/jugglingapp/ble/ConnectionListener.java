package at.sellafen.jugglingapp.ble;

/**
 * Callbacks come from BleEventReceiver on the matching broadcasts, once per registered listener.
 */
public interface ConnectionListener {

	/** invoked when a device gets connected
	 * 
	 * @param btAddress
	 *            the btAddress of the device, in the form of
	 *            "XX:XX:XX:XX:XX:XX"
	 */
    public void onDeviceConnected(String btAddress);

	/** when a device gets disconnected.
	 * 
	 * @param btAddress
	 *            device address ("XX:XX:XX:XX:XX:XX") of the connected device.
	 */
    public void onDeviceDisconnected(String btAddress);

    /**
     * callback error was received
     * @param btAddress device address ("XX:XX:XX:XX:XX:XX") of the connected device.
     */
	public void onCallbackError(String btAddress, int error);
	
	/**
	 * slots comes from the INPROPER_SLOT_RELEASE extra and is 0 if absent.
	 */
	public void onSlotsReleased(String btAddress, int slots);

	/**
	 * Fired on CONNECTION_STATE_ERROR broadcasts.
	 */
	public void onConnectionStateError(final String btAddress);

}
