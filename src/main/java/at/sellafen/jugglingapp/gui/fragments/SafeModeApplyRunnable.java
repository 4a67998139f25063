package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.ble.BleServiceClient;

/**
 * Restarts Bluetooth in the safe mode set by the connection screen's checkbox. Runs on its own
 * thread.
 */
class SafeModeApplyRunnable implements Runnable {

    final SafeModeToggleListener listener;

    /**
     * The value before the toggle. SafeModeToggleListener passes the old value and stores its
     * negation, so the mode to apply is the negation.
     */
    final boolean oldSafeModeEnabled;

    SafeModeApplyRunnable(SafeModeToggleListener listener, boolean oldSafeModeEnabled) {
        this.listener = listener;
        this.oldSafeModeEnabled = oldSafeModeEnabled;
    }

    @Override
    public void run() {
        BleServiceClient.getInstance().restartBluetooth(!oldSafeModeEnabled);
    }
}
