/*
 * Sets up a game with one ball and a goal of ten catches.
 */
package at.sellafen.jugglingapp.modes;

final class OneBallTenCatches extends GameConfig {
    OneBallTenCatches() {
        this.ballCount = 1;
        this.catches = 10;
    }
}
