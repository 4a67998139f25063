/*
 * Result of a session: UNKNOWN until Game.updateOutcome sets SUCCEEDED or FAILED.
 */
package at.sellafen.jugglingapp.game;

public enum Outcome {
    UNKNOWN,
    SUCCEEDED,
    FAILED,
}
