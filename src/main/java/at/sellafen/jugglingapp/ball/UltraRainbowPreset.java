/*
 * Rainbow preset on both sides at speed 0, stepping by 1, no flags.
 */
package at.sellafen.jugglingapp.ball;

final class UltraRainbowPreset extends LightPreset{
    UltraRainbowPreset() {
	super();
	label= "Ultra Rainbow";
	command= LedCommand.eSetRainbow;
	primaryParam = 0;
	secondaryParam = 0;
	side=LedSide.eBoth;
	speed = 0;
	increment = 1;
	flags = 0;
    }
}
