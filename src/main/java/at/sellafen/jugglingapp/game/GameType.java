/*
 * Names the seven game types as plain enum constants.
 */
package at.sellafen.jugglingapp.game;

public enum GameType {
	LEARN_TO_JUGGLE,
	START_TO_JUGGLE,
	REACH_YOUR_GOAL,
	COLOR_CHANGE,
	RISING_BATTLE,
	JUGGLING_TIME,
	FREE_GAME
}
