/*
 * LED command codes; getValue narrows each int to a byte, and every code here is below 0x80, so
 * each byte stays positive.
 */
package at.sellafen.jugglingapp.ball;

public enum LedCommand {
	eOff(0x30),
	eStop(0x31),
	eSetLEDBrightness(0x32),
	eRunFlashSequence(0x33),
	eSetColor(0x34),
	eSetRainbow(0x35),
	eSetRandomColor(0x36),
	eSetFading(0x37),
	eSetTiming(0x38),
	eSetMagicHands(0x39),
	eSetMagicHandsRandomColor(0x3A),
	eSetColorChangeOnCatch(0x3B),
	eSetColorChangeRandomOnCatch(0x3C);
	
	
	private final int value;
	LedCommand(int value){this.value=value;}
	
	public byte getValue() {
	    return (byte) value;
	}
	
	
}
