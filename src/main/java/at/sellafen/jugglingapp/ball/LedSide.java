/*
 * Which LED sides an effect drives, and whether they are inverted, as byte codes from 0 to 8.
 */
package at.sellafen.jugglingapp.ball;

public enum LedSide {
	eOff(0x0),
	eTop(0x01), 
	eBottom(0x02), 
	eBoth(0x03),
	eBothBottomInverse(0x04),
	eBothTopInverse(0x5),
	eTopInverse(0x6),
	eBottomInverse(0x07),
	eBothInverse(0x08),
	;
	
	
	private final int value;
	LedSide(int value){this.value=value;}
	
	public byte getValue() {
	    return (byte) value;
	}
}
