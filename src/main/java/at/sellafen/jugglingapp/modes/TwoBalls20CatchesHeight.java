/*
 * Preset: two balls, 20 catches and a 20cm height range.
 */
package at.sellafen.jugglingapp.modes;

final class TwoBalls20CatchesHeight extends GameConfig {
	TwoBalls20CatchesHeight() {
		this.ballCount = 2;
		this.catches = 20;
		this.heightRange = 20;
	}
}
