/*
 * Turns the adapter off and on, then waits until it reports enabled. It then reinitialises the
 * ball manager with the paused and resumed broadcast actions and starts the devices. Any
 * exception, including an interrupted sleep, is only printed.
 */
package at.sellafen.jugglingapp.gui.activities;

import android.bluetooth.BluetoothAdapter;

/**
 * Restarts the Bluetooth adapter and then initialises and starts the devices again.
 */
class BluetoothRestartTask implements Runnable{

    final MainActivity activity;
    final BluetoothAdapter adapter;
    BluetoothRestartTask(MainActivity mainActivity, BluetoothAdapter bluetoothAdapter) {
        activity = mainActivity;
        adapter = bluetoothAdapter;
    }

    @Override public void run() {
        try {
            adapter.disable();
            Thread.sleep(100);
            adapter.enable();
            // The loop has no limit on tries; it ends only when the adapter reports enabled or a
            // sleep throws.
            while (!adapter.isEnabled())
            {
                Thread.sleep(500);
            }
            activity.ballManager.init(activity, new String[] {"at.sellafen.jugglingapp.gui.MainActivity.PAUSED",
                    "at.sellafen.jugglingapp.gui.MainActivity.RESUMED"});
            activity.ballManager.startDevices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
