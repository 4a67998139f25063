/*
 * Timing LED preset on both sides at speed 10, both params -1, flag bit 6 set.
 */
package at.sellafen.jugglingapp.ball;

final class StroboscopePreset extends LightPreset{
	StroboscopePreset() {
		super();
		label= "Stroboscope";
		command= LedCommand.eSetTiming;
		primaryParam = -1;
		secondaryParam = -1;
		side=LedSide.eBoth;
		speed = 10;
		increment = 1;
		flags = 1<<6;
	}

}
