/*
 * Result codes stored as signed bytes; fromCode finds a received byte by linear search and maps
 * any unlisted byte to UNKNOWN.
 */
package at.sellafen.jugglingapp.ball;

public enum OperationResult {
	SUCCEEDED(0x00),
	WRITE_DATA(0x01),
	WRITE_OPERATION_FINISHED(0x02),
	READ_DATA(0x03),
	UNKNOWN(0xfe),
	ERROR(0xff);

	
	byte code;
	
	OperationResult(int code) {
		this.code=(byte) code;
	}
	
	public static OperationResult fromCode(byte type)
	{
		for (OperationResult o : OperationResult.values())
			if (o.code == type) return o;
		
		return UNKNOWN;
	}
}
