/*
 * Preset: three balls, 100 catches and a 20cm height range.
 */
package at.sellafen.jugglingapp.modes;

final class ThreeBalls100CatchesHeight extends GameConfig {
	ThreeBalls100CatchesHeight() {
		this.ballCount = 3;
		this.catches = 100;
		this.heightRange = 20;
	}
}
