/*
 * Disconnects the ball shown on the information screen and closes that screen. Setting leaving
 * before popping makes the fragment's onPause skip restoring the ball's color.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class DisconnectClickListener implements View.OnClickListener {
    final DeviceInformationFragment fragment;

    DisconnectClickListener(DeviceInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ballController.disconnectBall(fragment.deviceAddress);
        fragment.leaving = true;
        fragment.getFragmentManager().popBackStack();
    }
}
