/*
 * Intel HEX record types with their type bytes; fromValue scans the constants and returns Unknown
 * for any byte that matches none of them.
 */
package at.sellafen.jugglingapp.firmware;

enum RecordType {
    DataRecord(0x00),
    EndOfFileRecord(0x01),
    ExtendedSegmentAddressRecord(0x02),
    StartSegmentAddressRecord(0x03),
    ExtendedLinearAddressRecord(0x04),
    StartLinearAddressRecord(0x05),
    Unknown(0xff);

    private byte value;

    /**
     * Stored as a byte, so 0xff becomes -1 and still matches an incoming byte of 0xff.
     */
    RecordType(int value) {
        this.value = (byte)value;
    }

    public static RecordType fromValue(byte value) {
        for (RecordType type : RecordType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Unknown;
    }
}
