/*
 * Turns Bluetooth off and back on through the system BluetoothAdapter, with a short pause in
 * between. ConnectFragment.onReset is the ResetCallback it passes to BtCallbackErrorDialog, and it
 * posts this task to the UI thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

class BluetoothResetTask implements Runnable{

    final ConnectFragment fragment;

    BluetoothResetTask(ConnectFragment connectFragment){
        this.fragment = connectFragment;
    }

    @Override
    public void run() {
        BluetoothManager btManager = (BluetoothManager) fragment.getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = btManager.getAdapter();
        try {
            bluetoothAdapter.disable();
            // Because the task runs on the UI thread, this 100 ms sleep blocks that thread. Any
            // exception from disable, sleep or enable is only printed.
            Thread.sleep(100);
            bluetoothAdapter.enable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
