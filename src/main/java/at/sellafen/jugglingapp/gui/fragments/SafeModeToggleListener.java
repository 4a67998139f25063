/*
 * Flips the stored safeModeEnabled setting and its checkbox image. It then disconnects every ball,
 * shows a 5000 ms progress dialog with no timeout message or listener, and hands the old value to
 * SafeModeApplyRunnable on a new thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;
import android.widget.ImageView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.dialogs.TimeoutProgressDialog;

class SafeModeToggleListener implements View.OnClickListener{

    final ConnectFragment fragment;
    final ImageView view;

    SafeModeToggleListener(ConnectFragment connectFragment, ImageView safeModeCheckbox){
        this.fragment = connectFragment;
        this.view = safeModeCheckbox;
    }

    @Override
    public void onClick(View v) {
        JugglingDatabase jugglowDatabase = JugglingDatabase.getInstance();
        // parseBoolean treats null, or anything other than "true" in any case, as false. A missing
        // setting is therefore switched on by the first tap.
        boolean oldSafeModeEnbaled = Boolean.parseBoolean(jugglowDatabase.getSetting("safeModeEnabled"));
        if(oldSafeModeEnbaled) {
            view.setImageResource(R.drawable.ic_check_box_outline_blank_white_24dp);
        }else{
            view.setImageResource(R.drawable.ic_check_box_white_24dp);
        }
        jugglowDatabase.updateSetting("safeModeEnabled", String.valueOf(!oldSafeModeEnbaled));
        // The selection is cleared before disconnectAll, the same order DisconnectAllClickListener
        // uses.
        BallManager.getInstance().selectBall(null);
        BallManager.getInstance().disconnectAll();
        TimeoutProgressDialog dialog = new TimeoutProgressDialog(v.getContext());
        dialog.showWithTimeout(R.layout.progress_dialog, 5000, false, null, null);
        new Thread(new SafeModeApplyRunnable(this, oldSafeModeEnbaled)).start();
    }
}
