package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable to be executed in the UI thread when a recycler view entry's status has been changed,
 * so that the entry is shown with its success or failure colors.
 *
 */
class UpdateStatusRunnable implements Runnable {

    final RoundAdapter adapter;

    UpdateStatusRunnable(RoundAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        // Only index 0 is touched, since setLatestStatus changes just the newest entry's success
        // flag.
        this.adapter.notifyItemChanged(0);
    }
}
