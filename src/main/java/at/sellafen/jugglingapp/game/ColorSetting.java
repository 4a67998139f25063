package at.sellafen.jugglingapp.game;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class ColorSetting extends ChoiceSetting {
    public ColorSetting(SettingKey key, int startColor) {
        super(SettingType.COLOR, key, startColor);
    }

    public ColorSetting(Parcel parcel) {
        super(parcel);
    }

    @Override
    protected void checkValue(Serializable value, List choices) {
        // The value must be an Integer color, otherwise a ClassCastException is thrown; checkColor
        // does nothing here.
        checkColor((Integer) value, choices);
    }

    protected void checkColor(Integer value, List choices) {
    }
}
