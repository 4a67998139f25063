package at.sellafen.jugglingapp.gui.fragments;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A task to be executed by a {@link java.util.Timer} which, as soon as it is running, immediately
 * starts the fragment's current game and cancels the given {@link Timer} reference afterwards.
 *
 */
class TimerStopTask extends TimerTask {
    final PlayBaseFragment owner;
    final Timer timer;

    TimerStopTask(PlayBaseFragment owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }
    @Override
    public void run() {
        // The game starts before the cancel. Cancelling from inside the task lets this run finish
        // and stops any later runs.
        owner.game.start();
        this.timer.cancel();
    }
}
