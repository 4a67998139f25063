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
        // The value must be an Integer color, otherwise a ClassCastException is thrown; applyColor
        // does nothing here.
        applyColor((Integer) value, choices);
    }

    protected void applyColor(Integer value, List choices) {
    }
}
