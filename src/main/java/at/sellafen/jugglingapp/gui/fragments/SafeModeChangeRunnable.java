package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.ble.BleServiceClient;

/**
 * Restarts Bluetooth in the safe mode chosen on the settings switch. Runs on its own thread.
 */
class SafeModeChangeRunnable implements Runnable {

	final SafeModeCheckedListener listener;

	/**
	 * The new switch state, which SafeModeCheckedListener has already stored.
	 */
	final boolean useSafeMode;

	SafeModeChangeRunnable(final SafeModeCheckedListener listener, final boolean useSafeMode) {
		this.listener = listener;
		this.useSafeMode = useSafeMode;
	}

	@Override
	public void run() {
		BleServiceClient.getInstance().restartBluetooth(useSafeMode);
	}
}
