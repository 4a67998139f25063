/*
 * Collects the statistics of one juggling run: catch count, elapsed time and height figures, each
 * an ObservableNumber that rules and views can listen to. Game feeds it through countCatch,
 * addHeight, addDevice and setElapsed and sets its outcome; the session then reports outcome
 * changes and new or seen ball addresses to its SessionListeners. start and stop only flip the
 * running flag.
 */
package at.sellafen.jugglingapp.game;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private ObservableNumber catches = new ObservableNumber();
    private ObservableNumber elapsed = new TimeCounter();
    private ObservableNumber averageHeight = new ObservableNumber(0, Unit.CENTIMETER);
    /**
     * Starts at Long.MAX_VALUE so the first height replaces it.
     */
    private ObservableNumber minHeight = new ObservableNumber(Long.MAX_VALUE, Unit.CENTIMETER);
    private ObservableNumber maxHeight = new ObservableNumber(0, Unit.CENTIMETER);
    private ObservableNumber heightRange = new ObservableNumber(0, Unit.CENTIMETER);

    private List deviceAddresses = new ArrayList();
    private Outcome outcome = Outcome.UNKNOWN;

    private boolean running = false;
    private List listeners = new ArrayList();
    /**
     * Running total of all heights for the average; minValue and maxValue keep the raw, unrounded
     * extremes for the range.
     */
    private double heightSum = 0;
    private double minValue = Double.MAX_VALUE;
    private double maxValue = Double.MIN_VALUE;

    private synchronized void notifyOutcome(Outcome outcome) {
        for (Object listener1 : listeners) {
            SessionListener listener = (SessionListener) listener1;
            listener.onOutcome(outcome);
        }
    }

    private synchronized void notifyDeviceAdded(String deviceAddress) {
        for (Object listener1 : listeners) {
            SessionListener listener = (SessionListener) listener1;
            listener.onDeviceAdded(deviceAddress);
        }
    }

    private synchronized void notifyDeviceUpdated(String deviceAddress) {
        for (Object listener1 : listeners) {
            SessionListener listener = (SessionListener) listener1;
            listener.onDeviceUpdated(deviceAddress);
        }
    }

    public synchronized void start() {
        running = true;
    }

    /**
     * Expects the catch for this height to be counted already, as Game does. Heights 150.4 then
     * 149.8 with two catches give average round(300.2 / 2) = 150, min 150, max 150, and range
     * round(150.4 - 149.8) = 1, since the range uses the raw extremes rather than the rounded
     * ones.
     */
    public synchronized void addHeight(double height) {
        heightSum += height;
        averageHeight.setValue(Math.round(heightSum / catches.getValue().intValue()));

        if (minHeight.getValue().doubleValue() > height) {
            minHeight.setValue(Math.round(height));
        }

        if (maxHeight.getValue().doubleValue() < height) {
            maxHeight.setValue(Math.round(height));
        }

        if (minValue > height) {
            minValue = height;
        }

        if (maxValue < height) {
            maxValue = height;
        }

        heightRange.setValue(Math.round(maxValue - minValue));
    }

    public void setElapsed(int value) {
        elapsed.setValue(value);
    }

    public synchronized void addListener(SessionListener listener) {
        // Null and duplicate listeners are ignored, so a game is registered at most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void setOutcome(Outcome outcome) {
        // Listeners hear only real changes; setting the same outcome again is silent.
        if (this.outcome != outcome) {
            this.outcome = outcome;
            notifyOutcome(outcome);
        }
    }

    public synchronized void addDevice(String deviceAddress) {
        // A new address fires onDeviceAdded once, and every call fires onDeviceUpdated, so a
        // ball's first event produces both in that order.
        if (!deviceAddresses.contains(deviceAddress)) {
            deviceAddresses.add(deviceAddress);
            notifyDeviceAdded(deviceAddress);
        }
        notifyDeviceUpdated(deviceAddress);
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public boolean hasElapsed() {
        // True once any elapsed time is recorded; Game.initSession uses this to decide whether to
        // start a new session.
        return elapsed.getValue().intValue() > 0;
    }

    public ObservableNumber getCatches() {
        return catches;
    }

    public ObservableNumber getElapsed() {
        return elapsed;
    }

    public ObservableNumber getAverageHeight() {
        return averageHeight;
    }

    public ObservableNumber getMinHeight() {
        return minHeight;
    }

    public ObservableNumber getMaxHeight() {
        return maxHeight;
    }

    public ObservableNumber getHeightRange() {
        return heightRange;
    }

    public synchronized List getDevices() {
        // Returns the session's own list, which the color tasks iterate directly.
        return deviceAddresses;
    }

    public synchronized Outcome getOutcome() {
        return outcome;
    }

    public void countCatch() {
        // Counting goes through setValue, so catch listeners such as CatchCountRule hear each new
        // count.
        catches.setValue(catches.getValue().intValue() + 1);
    }
}
