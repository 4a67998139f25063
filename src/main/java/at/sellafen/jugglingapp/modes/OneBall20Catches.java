/*
 * Preset: one ball with a 20-catch goal.
 */
package at.sellafen.jugglingapp.modes;

final class OneBall20Catches extends GameConfig {
	OneBall20Catches() {
		this.ballCount = 1;
		this.catches = 20;
	}
}
