/*
 * Preset: three balls, 50 catches and a 20cm height range.
 */
package at.sellafen.jugglingapp.modes;

final class ThreeBalls50CatchesHeight extends GameConfig {
	ThreeBalls50CatchesHeight() {
		this.ballCount = 3;
		this.catches = 50;
		this.heightRange = 20;
	}
}
