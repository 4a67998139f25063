/*
 * Timing preset on both sides like StroboscopePreset, but with speed 21 instead of 10; flag bit 6
 * set.
 */
package at.sellafen.jugglingapp.ball;

final class SlowStroboscopePreset extends LightPreset{
    SlowStroboscopePreset() {
	super();
	label= "Slow Stroboscope";
	command= LedCommand.eSetTiming;
	primaryParam = -1;
	secondaryParam = -1;
	side=LedSide.eBoth;
	speed = 21;
	increment = 1;
	flags = 1<<6;
    }
}
