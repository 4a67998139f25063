/*
 * Preset: two balls with a 50-catch goal.
 */
package at.sellafen.jugglingapp.modes;

final class TwoBalls50Catches extends GameConfig {
	TwoBalls50Catches() {
		this.ballCount = 2;
		this.catches = 50;
	}
}
