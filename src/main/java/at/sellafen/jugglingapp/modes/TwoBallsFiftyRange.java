/*
 * Sets up a game with two balls, fifty catches and a height range of 20.
 */
package at.sellafen.jugglingapp.modes;

final class TwoBallsFiftyRange extends GameConfig {
    TwoBallsFiftyRange() {
        this.ballCount = 2;
        this.catches = 50;
        this.heightRange = 20;
    }
}
