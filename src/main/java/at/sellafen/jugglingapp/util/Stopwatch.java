/*
 * Counts whole seconds on a java.util.Timer and reports each change to an optional TickListener.
 * start resets the count to 0 and schedules a TickTask that adds one second per period, first
 * firing after one period. stop cancels both timer and task but keeps the count, and tick
 * callbacks run on the timer's thread.
 */
package at.sellafen.jugglingapp.util;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class Stopwatch {

    private Timer timer;
    private TimerTask tickTask;
    private TickListener listener;
    long elapsedSeconds = 0;
    private int periodMs;

    public Stopwatch(int periodSeconds) {
        this.periodMs = periodSeconds * 1000;
    }

    /**
     * Notifies only on a change, so resetting a count that is already zero fires no tick.
     */
    void setElapsed(long seconds) {
        if (seconds != elapsedSeconds) {
            elapsedSeconds = seconds;
            if (listener != null) {
                this.listener.onTick(elapsedSeconds);
            }
        }
    }

    public synchronized void start() {
        if (isRunning())
            return;
        setElapsed(0);
        timer = new Timer();
        tickTask = new TickTask(this);
        timer.scheduleAtFixedRate(tickTask, periodMs, periodMs);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public synchronized void stop() {
        if (!isRunning())
            return;
        tickTask.cancel();
        tickTask = null;
        timer.cancel();
        timer = null;
    }

    public synchronized boolean isRunning() {
        return timer != null && tickTask != null;
    }

    /**
     * Formats as mm:ss, so 125 seconds gives 02:05.
     */
    public String getFormattedTime() {
        return String.format("%02d:%02d",
                TimeUnit.SECONDS.toMinutes(elapsedSeconds),
                TimeUnit.SECONDS.toSeconds(elapsedSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(elapsedSeconds)));
    }

}
