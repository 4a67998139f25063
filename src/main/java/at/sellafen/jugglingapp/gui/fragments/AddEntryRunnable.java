package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable to be executed in the UI thread when a new recycler view entry is to be added.
 * The entry is put at the top of the list and the recycler view is stretched to fit all entries.
 *
 */
class AddEntryRunnable implements Runnable {
    final PlayEntry entry;
    final RoundAdapter adapter;
    AddEntryRunnable(RoundAdapter adapter, PlayEntry entry) {
        this.adapter= adapter;
        this.entry = entry;
    }
    public void run() {
        this.adapter.notifyItemChanged(0);
        // The entry goes at the front, so index 0 keeps meaning the latest round.
        this.adapter.entries.addFirst(entry);
        this.adapter.notifyItemInserted(0);
        // The view is sized to fit every row. For example, rowHeight 120 with 3 entries gives a
        // height of 360.
        this.adapter.fragment.roundViewer.getLayoutParams().height = this.adapter.rowHeight  *  this.adapter.entries.size();
    }
}
