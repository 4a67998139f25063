/*
 * Sets up a game with three balls and a goal of ten catches.
 */
package at.sellafen.jugglingapp.modes;

final class ThreeBallsTenCatches extends GameConfig {
    ThreeBallsTenCatches() {
        this.ballCount = 3;
        this.catches = 10;
    }
}
