/*
 * A number with a unit that notifies its NumberListeners on the calling thread whenever setValue
 * stores a value not equal to the current one. Sessions keep their statistics in these, and rules
 * register on them to follow the values.
 */
package at.sellafen.jugglingapp.game;

import java.util.ArrayList;
import java.util.List;

public class ObservableNumber {

    private List listeners = new ArrayList();
    protected Number value;
    private Unit unit;

    public ObservableNumber() {
        this(0);
    }

    public ObservableNumber(Number startValue) {
        this(startValue, Unit.COUNT);
    }

    public ObservableNumber(Number value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    private synchronized void notifyListeners() {
        for (Object listener1 : listeners) {
            NumberListener listener = (NumberListener) listener1;
            // Listeners run while this number's lock is held.
            listener.onValueChanged(this);
        }
    }

    public synchronized Number getValue() {
        return value;
    }

    public synchronized void addListener(NumberListener listener) {
        listeners.add(listener);
    }

    public synchronized void setValue(Number value) {
        // Boxed equals also compares types, so Integer 0 and Long 0 count as different and do
        // trigger listeners.
        if (!this.value.equals(value)) {
            this.value = value;
            notifyListeners();
        }
    }

    public Unit getUnit() {
        return unit;
    }

    public synchronized void removeListener(NumberListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized String toString() {
        // With a null value, Object's default text is kept.
        String result = super.toString();

        if (value != null) {
            result = value.toString();
        }

        return result;
    }
}
