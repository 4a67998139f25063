/*
 * Preset: three balls with a 100-catch goal.
 */
package at.sellafen.jugglingapp.modes;

final class ThreeBalls100Catches extends GameConfig {
	ThreeBalls100Catches() {
		this.ballCount = 3;
		this.catches = 100;
	}
}
