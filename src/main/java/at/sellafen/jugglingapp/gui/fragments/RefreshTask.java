/*
 * One-shot timer task that selects the fragment's ball again and sends its first color as a steady
 * color, which ends the identification blink. It runs on the timer's thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final DeviceInformationFragment fragment;

    RefreshTask(DeviceInformationFragment sFragment) {
        fragment = sFragment;
    }

    @Override
    public void run() {
        fragment.ballController.selectBall(fragment.deviceAddress);
        fragment.sendColor(fragment.deviceAddress, fragment.ballController.getSelectedColors()[0]);
    }
}
