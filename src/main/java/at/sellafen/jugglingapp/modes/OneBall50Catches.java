/*
 * Preset: one ball with a 50-catch goal.
 */
package at.sellafen.jugglingapp.modes;

final class OneBall50Catches extends GameConfig {
	OneBall50Catches() {
		this.ballCount = 1;
		this.catches = 50;
	}
}
