/*
 * Identifies each game setting by a fixed integer code used in parcels; fromCode searches the
 * values in order and maps any unmatched code to UNKNOWN, so fromCode(6) is COLOR_FOR_SUCCESS and
 * fromCode(9) is UNKNOWN.
 */
package at.sellafen.jugglingapp.game;

public enum SettingKey {
    BALLS(0),
    CATCHES(1),
    DURATION(2),
    MIN_HEIGHT(3),
    HEIGHT_RANGE(4),
    COLOR(5),
    COLOR_FOR_SUCCESS(6),
    FIRST_COLOR(7),
    SECOND_COLOR(8),
    UNKNOWN(255);

    private int code;

    SettingKey(int code) {
        this.code = code;
    }

    public static SettingKey fromCode(int code) {
        for (SettingKey key :
                SettingKey.values()) {
            if (key.getCode() == code) {
                return key;
            }
        }

        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }

}
