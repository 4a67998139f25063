package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable passing position 0 to the round layout manager of the fragment.
 *
 */
class ResetCounterRunnable implements Runnable {
    final PlayBaseFragment owner;

    ResetCounterRunnable(PlayBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Position 0 is the newest round, since entries are only added at the front.
        this.owner.roundLayoutManager.scrollToPosition(0);
    }
}
