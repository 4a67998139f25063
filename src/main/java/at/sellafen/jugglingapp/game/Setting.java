/*
 * Base of a game option identified by a key and tagged with a type; subclasses hold the value. Its
 * parcel form starts with the type code and then the key code, which Setting(Parcel) reads back in
 * the same order and which SettingCreator peeks at to pick the subclass.
 */
package at.sellafen.jugglingapp.game;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Setting implements Parcelable {

    private SettingType type;
    private SettingKey key;

    protected Setting(SettingType type, SettingKey key) {
        this.type = type;
        this.key = key;
    }

    protected Setting(Parcel parcel) {
        this.type = SettingType.fromCode(parcel.readInt());
        this.key = SettingKey.fromCode(parcel.readInt());
    }

    /**
     * Parcelable lookups use this creator for any Setting subclass.
     */
    public static final Parcelable.Creator CREATOR = new SettingCreator();

    public abstract void setValue(Object value);
    public abstract Object getValue();

    public SettingType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SettingKey getKey() {
        return key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type must come first, because SettingCreator reads it to choose the subclass before
        // rewinding.
        dest.writeInt(type.getCode());
        dest.writeInt(key.getCode());
    }
}
