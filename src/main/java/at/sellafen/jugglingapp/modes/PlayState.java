/*
 * Lists the round states: idle, playing or stopped.
 */
package at.sellafen.jugglingapp.modes;

public enum PlayState {
    eIdle,
    ePlaying,
    eStopped
}
