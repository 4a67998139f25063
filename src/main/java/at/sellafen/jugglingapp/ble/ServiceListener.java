package at.sellafen.jugglingapp.ble;

/**
 * Fed by SERVICES_DISCOVERED and CHARACTERISTIC_READ broadcasts; type may be null.
 */
public interface ServiceListener {
	
	/**
	 * When the device's services got discovered.
	 * 
	 * @param btAddress
	 *            the btAddress of the device, in the form of
	 *            "XX:XX:XX:XX:XX:XX"
	 */
	public void onServicesDiscovered(String btAddress);

	/**
	 * called when a characteristic was read
	 * 
	 * @param btAddress
	 *            device address ("XX:XX:XX:XX:XX:XX")
	 * @param type the type sent with the event
	 */
    public void onCharacteristicRead(String btAddress, String type);

}
