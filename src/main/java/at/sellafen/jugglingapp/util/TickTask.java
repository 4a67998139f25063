/*
 * Timer task that advances its Stopwatch by one second on every scheduled run.
 */
package at.sellafen.jugglingapp.util;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final Stopwatch stopwatch;

    TickTask(Stopwatch stopwatch) {
        this.stopwatch = stopwatch;
    }

    @Override
    public void run() {
        stopwatch.setElapsed(stopwatch.elapsedSeconds + 1);
    }
}
