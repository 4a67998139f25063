package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable that refreshes the latest entry of the adapter in the UI thread.
 *
 */
class RefreshAdapterRunnable implements Runnable {
    final RoundAdapter adapter;

    RefreshAdapterRunnable(RoundAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        // Only index 0 is touched, because updateLatest changes only the newest entry.
        this.adapter.notifyItemChanged(0);
    }
}
