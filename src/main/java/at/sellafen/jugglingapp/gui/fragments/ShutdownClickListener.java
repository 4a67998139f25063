/*
 * Restarts the selected ball and closes its information screen; leaving is set first, so onPause
 * sends that ball no color.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class ShutdownClickListener implements View.OnClickListener {
    final DeviceInformationFragment fragment;

    ShutdownClickListener(DeviceInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ballController.restartSelected();
        fragment.leaving = true;
        fragment.getFragmentManager().popBackStack();
    }
}
