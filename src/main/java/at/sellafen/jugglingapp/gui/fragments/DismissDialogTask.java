package at.sellafen.jugglingapp.gui.fragments;

import android.app.DialogFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A task to be executed by a {@link java.util.Timer} which, as soon as it is run, dismisses
 * the given {@link DialogFragment} reference and terminates the specified {@link Timer}.
 *
 */
class DismissDialogTask extends TimerTask {
    final DialogFragment dialog;
    final Timer timer;
    final PlayBaseFragment owner;
    DismissDialogTask(PlayBaseFragment owner, DialogFragment dialog, Timer timer) {
        this.owner = owner;
        this.dialog = dialog;
        this.timer = timer;
    }
    @Override
    public void run() {
        // This runs on the Timer's own thread. A task may cancel its timer; this run completes and
        // nothing further runs.
        this.dialog.dismiss();
        this.timer.cancel();
    }
}
