package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable passing position 0 to the round layout manager of the fragment.
 *
 */
class ScrollToNewestRunnable implements Runnable {
    final PlayBaseFragment owner;

    ScrollToNewestRunnable(PlayBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Position 0 is the newest round, since entries are only added at the front.
        this.owner.roundLayoutManager.scrollToPosition(0);
    }
}
