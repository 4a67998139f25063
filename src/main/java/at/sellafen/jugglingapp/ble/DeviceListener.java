package at.sellafen.jugglingapp.ble;

/**
 * onDeviceDiscovered fires only for devices flagged new, the default when the flag is absent.
 */
public interface DeviceListener {

	/** executed when a device was discovered
	 * 
	 * @param btAddress
	 *            device address ("XX:XX:XX:XX:XX:XX")
	 */
    public void onDeviceDiscovered(String btAddress);

	/** when a device is gone.
	 * 
	 * @param btAddress
	 *            device address ("XX:XX:XX:XX:XX:XX")
	 */
    public void onDeviceGone(String btAddress);
    
}
