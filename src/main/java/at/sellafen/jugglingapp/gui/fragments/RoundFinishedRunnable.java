package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable that sets the success state of the latest entry in the recycler view. If a message
 * is given, it is passed to the ball manager and the ball manager's result is handed to
 * {@link PlayBaseFragment#onBallDeviceInfo}.
 *
 */
class RoundFinishedRunnable implements Runnable {
    final PlayBaseFragment owner;
    final boolean status;
    final String message;

    RoundFinishedRunnable(PlayBaseFragment owner, boolean status, String message) {
        this.owner = owner;
        this.status = status;
        this.message = message;
    }
    @Override
    public void run() {
        // The status is always applied, and a false status can also play the failure sound.
        this.owner.roundAdapter.setLatestStatus(status);
        // With a null message only the status changes, and onBallDeviceInfo is not called.
        if( message != null) {
            owner.ballManager.selectBall(message);
            this.owner.onBallDeviceInfo(owner.ballManager.getSelectedDeviceInfo());
        }
    }
}
