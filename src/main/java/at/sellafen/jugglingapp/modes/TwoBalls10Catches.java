/*
 * Preset: two balls with a 10-catch goal.
 */
package at.sellafen.jugglingapp.modes;

final class TwoBalls10Catches extends GameConfig {
	TwoBalls10Catches() {
		this.ballCount = 2;
		this.catches = 10;
	}
}
