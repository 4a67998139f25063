/*
 * Preset: two balls with a 20-catch goal.
 */
package at.sellafen.jugglingapp.modes;

final class TwoBalls20Catches extends GameConfig {
	TwoBalls20Catches() {
		this.ballCount = 2;
		this.catches = 20;
	}
}
