/*
 * Opens a new ConnectInfoDialog on each tap of the info button. The dialog is tagged with the
 * fragment TAG plus the dialog class name, for example "ConnectFragment_ConnectInfoDialog".
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.gui.dialogs.ConnectInfoDialog;

class ConnectInfoClickListener implements View.OnClickListener{
    final ConnectFragment fragment;

    ConnectInfoClickListener(ConnectFragment connectFragment) {
        this.fragment = connectFragment;
    }

    @Override
    public void onClick(View v) {
        ConnectInfoDialog infoDialog = new ConnectInfoDialog();
        infoDialog.show(fragment.getFragmentManager(), fragment.TAG+"_"+ConnectInfoDialog.class
                .getSimpleName());
    }
}
