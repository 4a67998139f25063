/*
 * Rebuilds settings from a parcel by peeking at the leading type code and handing the rewound
 * parcel to the matching subclass constructor. createFromParcel and newArray delegate to the typed
 * methods.
 */
package at.sellafen.jugglingapp.game;

import android.os.Parcel;
import android.os.Parcelable;

final class SettingCreator implements Parcelable.Creator {

    public Setting createSetting(Parcel parcel) {
        int start = parcel.dataPosition();
        SettingType type = SettingType.fromCode(parcel.readInt());
        // Rewinds to this setting's start so the subclass constructor, through Setting(Parcel),
        // reads the type code again.
        parcel.setDataPosition(start);

        switch (type) {
            case NUMERICAL:
                return new NumericalSetting(parcel);
            case DURATION:
                return new DurationSetting(parcel);
            case COLOR:
                return new ColorSetting(parcel);
        }

        // Any other code maps to SettingType.UNKNOWN and yields null instead of a setting.
        return null;
    }

    public Setting[] newSettingArray(int size) {
        return new Setting[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSetting(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSettingArray(size);
    }
}
