/*
 * Elapsed-seconds counter whose text form comes from DateUtils.formatElapsedTime, so 75 shows as
 * "01:15"; with a null value toString returns null.
 */
package at.sellafen.jugglingapp.game;

import android.text.format.DateUtils;

public class TimeCounter extends ObservableNumber {

    public TimeCounter() {
        this(0);
    }

    public TimeCounter(int startValue) {
        super(startValue, Unit.SECONDS);
    }

    @Override
    public synchronized String toString() {
        String result = null;

        if (value != null) {
            result = DateUtils.formatElapsedTime(value.intValue());
        }

        return result;
    }
}
