/*
 * Lists the goal kinds a mode can check: catches, duration, height and height spread.
 */
package at.sellafen.jugglingapp.modes;

public enum GoalType {
    eCatches,
    eDuration,
    eHeight,
    eHeightRange
}
