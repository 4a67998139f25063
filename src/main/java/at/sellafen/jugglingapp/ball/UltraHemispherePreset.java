/*
 * Speed-0 variant of the hemisphere rainbow preset, in the bottom-inverse layout with step 1.
 */
package at.sellafen.jugglingapp.ball;

final class UltraHemispherePreset extends LightPreset{
    UltraHemispherePreset() {
	super();
	label= "Ultra Hemisphere";
	command= LedCommand.eSetRainbow;
	primaryParam = 0;
	secondaryParam = 0;
	side=LedSide.eBothBottomInverse;
	speed = 0;
	increment = 1;
	flags = 0;
    }
}
