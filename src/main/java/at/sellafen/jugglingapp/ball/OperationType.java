/*
 * Operation codes stored as signed bytes, so 0xff is held as -1 and getCode masks it back to 255;
 * fromCode maps unlisted bytes to UNKNOWN.
 */
package at.sellafen.jugglingapp.ball;

public enum OperationType {
	SUCCEEDED(0x00),
	WRITE_DATA(0x01),
	WRITE_OPERATION_FINISHED(0x02),
	RESET_OPERATION(0x03),
	UNKNOWN(0xfe),
	ERROR(0xff);
	
	
	byte code;
	
	OperationType(int code) {
		this.code=(byte) code;
	}
	
	public static OperationType fromCode(byte type)
	{
		for (OperationType o : OperationType.values())
			if (o.code == type) return o;
		
		return UNKNOWN;
	}
	
	public int getCode() {
		return code&0xff;
	}
}
