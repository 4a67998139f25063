/*
 * Lists battery states, with separate values for an unknown level and for charging.
 */
package at.sellafen.jugglingapp.ball;

public enum BatteryLevel {
    eUnknown,
    eFull,
    eHalf,
    eLow,
    eEmpty,
    eCharging
}
