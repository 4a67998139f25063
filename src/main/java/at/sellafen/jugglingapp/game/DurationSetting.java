/*
 * Numerical setting holding a whole number of seconds, with no choice list and the SECONDS unit.
 */
package at.sellafen.jugglingapp.game;

import android.os.Parcel;
import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.List;

public class DurationSetting extends NumericalSetting {

    public DurationSetting(Parcel parcel) {
        super(parcel);
    }

    public DurationSetting(SettingKey key) {
        this(key, 0);
    }

    public DurationSetting(SettingKey key, int startSeconds) {
        super(SettingType.DURATION, key, startSeconds, null, Unit.SECONDS);
    }

    @Override
    protected void checkValue(Serializable value, List choices) {
        // Accepts only Integer values; anything else throws ClassCastException.
        checkDuration((Integer) value, choices);
    }

    protected void checkDuration(Integer value, List choices) {
    }

    @Override
    public String toString() {
        // Nonzero values display as elapsed time, so 90 shows as "01:30"; zero falls back to
        // NumericalSetting's text.
        if (((Integer) value).intValue() != 0) {
            return DateUtils.formatElapsedTime(((Integer) value).intValue());
        } else {
            return super.toString();
        }
    }
}
