/*
 * Shows the single-ball connecting dialog with a 5000 ms timeout. On expiry, the fragment's
 * onTimeout starts scanning again.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.R;

class ShowConnectingDialogRunnable implements Runnable {
    final ConnectFragment fragment;

    ShowConnectingDialogRunnable(ConnectFragment connectFragment){
        fragment = connectFragment;
    }

    @Override
    public void run() {
        fragment.connectingDialog.showWithTimeout(R.layout.progress_dialog, 5000, false, "Timeout: Unable to connect ball.", fragment);
    }
}
