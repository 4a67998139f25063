/*
 * Distinguishes single-player from multi-player play as two enum constants.
 */
package at.sellafen.jugglingapp.game;

public enum PlayerMode {
	SINGLE_PLAYER,
	MULTI_PLAYER
}
