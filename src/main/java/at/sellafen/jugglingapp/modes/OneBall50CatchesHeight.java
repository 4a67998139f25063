/*
 * Preset: one ball, 50 catches and a 20cm height range.
 */
package at.sellafen.jugglingapp.modes;

final class OneBall50CatchesHeight extends GameConfig {
	OneBall50CatchesHeight() {
		this.ballCount = 1;
		this.catches = 50;
		this.heightRange = 20;
	}
}
