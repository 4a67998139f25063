/*
 * Tags a setting's kind with the code SettingCreator switches on; fromCode maps codes 0 to 2 to
 * their types and any other code to UNKNOWN, for which no setting is created.
 */
package at.sellafen.jugglingapp.game;

public enum SettingType {
    NUMERICAL(0),
    DURATION(1),
    COLOR(2),
    UNKNOWN(255);

    private int code;

    SettingType(int code) {
        this.code = code;
    }

    public static SettingType fromCode(int code) {
        for (SettingType type :
                SettingType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }

        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
