/*
 * Shows a new shutdown dialog on click, under the same tag that MainActivity.onBackPressed uses
 * when the back stack is empty.
 */
package at.sellafen.jugglingapp.gui.activities;

import android.view.View;

import at.sellafen.jugglingapp.gui.dialogs.ShutdownDialog;

class ShutdownClickListener implements View.OnClickListener {
    final MainActivity activity;
    ShutdownClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override public void onClick(View v) {
        //Shows the Shutdown Dialog
        ShutdownDialog newFragment = new ShutdownDialog();
        newFragment.show(activity.getFragmentManager(), "TAG_fragment_dialog_shutdown");

    }
}
