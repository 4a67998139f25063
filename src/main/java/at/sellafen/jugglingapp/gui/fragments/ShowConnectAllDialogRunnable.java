/*
 * Shows the connect-all progress dialog with a 15000 ms timeout and a message. The fragment is its
 * TimeoutListener, and each connected ball restarts its timer.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.R;

class ShowConnectAllDialogRunnable implements Runnable{

    final ConnectAllClickListener clickListener;

    ShowConnectAllDialogRunnable(ConnectAllClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.connectAllDialog.showWithTimeout(R.layout
                .progress_dialog, 15000, false, "Timeout: " +
                "Not all balls are " +
                "connected.", clickListener.fragment);
    }
}
