/*
 * Row kinds for the settings list, each with the int code that RecyclerView uses as its view type.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.game.SettingType;

public enum SettingViewType {
    NUMERIC_VALUE(0),
    TIME_VALUE(1),
    COLOR_VALUE(2),
    PLAY_BUTTON(254),
    UNKNOWN(255);

    private int value;

    SettingViewType(int value) {
        this.value = value;
    }

    /**
     * Searches the constants in order; a code with no match, such as 3, gives UNKNOWN.
     */
    public static SettingViewType fromValue(int code) {
        SettingViewType result = UNKNOWN;
        for (SettingViewType type : values()) {
            if (type.getValue() == code) {
                result = type;
                break;
            }
        }
        return result;
    }

    /**
     * Maps a setting type to a row kind through the numeric code they share.
     */
    public static SettingViewType fromKind(SettingType type) {
        return SettingViewType.fromValue(type.getCode());
    }

    public int getValue() {
        return this.value;
    }
}
