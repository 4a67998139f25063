package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable to be executed in the UI thread when a recycler view entry's elapsed time needs
 * to be updated.
 *
 */
class UpdateTimeRunnable implements Runnable {

    final RoundAdapter adapter;
    UpdateTimeRunnable(RoundAdapter adapter) {
        this.adapter = adapter;
    }
    public void run() {
        // Only index 0 is touched, as setLatestTime changes only the newest entry.
        this.adapter.notifyItemChanged(0);
    }
}
