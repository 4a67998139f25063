package at.sellafen.jugglingapp.ble;

/**
 * Called once per CHARACTERISTIC_NOTIFY broadcast; type may be null.
 */
public interface NotifyListener {
	
	/** called by notifications
	 * 
	 * @param btAddress
	 *            the device to get notifications from
	 * @param type
	 *            the type sent with the notification
	 */
    public void onNotify(String btAddress, String type);
    
    
}
