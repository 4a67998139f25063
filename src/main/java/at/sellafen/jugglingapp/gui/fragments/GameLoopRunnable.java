/*
 * Wraps the owner's refreshBigCounters call in a Runnable so it can be scheduled or posted
 * elsewhere.
 */
package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable calling {@link PlayBaseFragment#refreshBigCounters()}.
 *
 */
class GameLoopRunnable implements Runnable {

    final PlayBaseFragment owner;

    GameLoopRunnable(PlayBaseFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.refreshBigCounters();
    }
}
