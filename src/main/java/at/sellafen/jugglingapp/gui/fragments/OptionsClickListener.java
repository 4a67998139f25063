/*
 * Opens the safe-mode popup below the tapped options button through
 * ConnectFragment.showConnectPopup.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class OptionsClickListener implements View.OnClickListener{

    final ConnectFragment fragment;

    OptionsClickListener(ConnectFragment connectFragment){
        this.fragment = connectFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showConnectPopup(v);
    }
}
