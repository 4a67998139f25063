/*
 * Fourteen player levels, each with a zero-based value that indexes getThresholdForLevel and ranks
 * highestLevel.
 */
package at.sellafen.jugglingapp.achievements;

public enum CatchLevel {
	L01 (0),
	L02 (1),
	L03 (2),
	L04 (3),
	L05 (4),
	L06 (5),
	L07 (6),
	L08 (7),
	L09 (8),
	L10 (9),
	L11 (10),
	L12 (11),
	L13 (12),
	LAST (13);
	
	
	private int value;
	
	private CatchLevel(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return value;
	}
	
}
