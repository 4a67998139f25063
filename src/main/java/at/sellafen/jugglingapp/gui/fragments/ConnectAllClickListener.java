/*
 * On a Connect all tap, shows the connect-all progress dialog on the UI thread and connects the
 * disconnected balls on a new thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class ConnectAllClickListener implements View.OnClickListener{

    final ConnectFragment fragment;

    ConnectAllClickListener(ConnectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().runOnUiThread(new ShowConnectAllDialogRunnable(this));
        new Thread(new ConnectAllRunnable(this)).start();
    }
}
