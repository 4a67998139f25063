/*
 * Rainbow LED preset at speed 3 in the both-sides bottom-inverse layout, step 1, no flags.
 */
package at.sellafen.jugglingapp.ball;

final class FastHemispherePreset extends LightPreset{
	FastHemispherePreset() {
		super();
		label= "Fast Hemisphere";
		command= LedCommand.eSetRainbow;
		primaryParam = 0;
		secondaryParam = 0;
		side=LedSide.eBothBottomInverse;
		speed = 3;
		increment = 1;
		flags = 0;
	}

}
