package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class DisconnectAllClickListener implements View.OnClickListener{

    final ConnectFragment fragment;

    DisconnectAllClickListener(ConnectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The selection is cleared before disconnectAll, in the same order SafeModeToggleListener uses.
        fragment.connectionManager.selectBall(null);
        fragment.connectionManager.disconnectAll();
    }
}
