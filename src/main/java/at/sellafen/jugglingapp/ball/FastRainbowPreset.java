/*
 * Rainbow LED preset on both sides at speed 3, stepping by 1 with no flags.
 */
package at.sellafen.jugglingapp.ball;

final class FastRainbowPreset extends LightPreset{
	FastRainbowPreset() {
		super();
		label= "Fast Rainbow";
		command= LedCommand.eSetRainbow;
		primaryParam = 0;
		secondaryParam = 0;
		side=LedSide.eBoth;
		speed = 3;
		increment = 1;
		flags = 0;
	}
	
	

}
