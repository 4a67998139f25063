package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable that refreshes the latest entry of the adapter in the UI thread.
 *
 */
class RefreshAdapterRunnable implements Runnable {
    final PlayAdapter2 adapter;

    RefreshAdapterRunnable(PlayAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void run() {
        // Only index 0 is touched, because updateLatest changes only the newest entry.
        this.adapter.notifyItemChanged(0);
    }
}
