package at.sellafen.jugglingapp.ble;

/**
 * Fired on DEVICE_DISCOVERY_ENABLED and DEVICE_DISCOVERY_DISABLED broadcasts.
 */
public interface DiscoveryListener {
	
	/**
	 * when discovery is enabled.
	 */
    public void onDiscoveryEnabled();

	/**
	 * when discovery is disabled.
	 */
    public void onDiscoveryDisabled();

}
