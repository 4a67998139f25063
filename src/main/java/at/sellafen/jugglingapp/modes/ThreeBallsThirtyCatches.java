/*
 * Sets up a game with three balls and a goal of thirty catches.
 */
package at.sellafen.jugglingapp.modes;

final class ThreeBallsThirtyCatches extends GameConfig {
    ThreeBallsThirtyCatches() {
        this.ballCount = 3;
        this.catches = 30;
    }
}
