/*
 * Base LED effect settings defaulting to stop with sides off; each preset subclass overwrites all
 * fields.
 */
package at.sellafen.jugglingapp.ball;

public class LightPreset {
	public String label = "None";
	public LedCommand command= LedCommand.eStop;
	public int primaryParam = 0;
	public int secondaryParam = 0;
	public LedSide side = LedSide.eOff;
	public int speed = 0;
	public int increment = 0; 
	public int flags = 0;

}
