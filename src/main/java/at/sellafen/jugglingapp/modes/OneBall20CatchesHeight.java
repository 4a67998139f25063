/*
 * Preset: one ball, 20 catches and a 20cm height range.
 */
package at.sellafen.jugglingapp.modes;

final class OneBall20CatchesHeight extends GameConfig {
	OneBall20CatchesHeight() {
		this.ballCount = 1;
		this.catches = 20;
		this.heightRange = 20;
	}
}
