/*
 * Motion events, each carrying a byte code. fromCode maps a received byte back to its constant,
 * and getCode narrows the stored int to a byte for sending or comparing.
 */
package at.sellafen.jugglingapp.ball;

public enum MotionType {
    eIdle(0),
    eCatch(1),
    eThrow(2),
    eDrop(3),
    eShake(4),
    eLightShake(5),
    eVigorousShake(6),
    eKnockingTwoTimes(7),
    eKnockingThreeTypes(8),
    eKnockingFourTimes(9),
    eKnockingFiveTimes(10);

    private final int code;

    MotionType(int code) {
        this.code = code;
    }

    /**
     * Codes outside 0 to 10 return null rather than throwing, so callers must handle null; for
     * example, fromCode((byte) 11) is null.
     */
    public static MotionType fromCode(byte code) {
        switch (code) {
            case 0:
                return eIdle;
            case 1:
                return eCatch;
            case 2:
                return eThrow;
            case 3:
                return eDrop;
            case 4:
                return eShake;
            case 5:
                return eLightShake;
            case 6:
                return eVigorousShake;
            case 7:
                return eKnockingTwoTimes;
            case 8:
                return eKnockingThreeTypes;
            case 9:
                return eKnockingFourTimes;
            case 10:
                return eKnockingFiveTimes;
            default:
                return null;
        }
    }

    /**
     * Every code is between 0 and 10, so this narrowing cast never changes the value.
     */
    public byte getCode() {
        return (byte)code;
    }

}
