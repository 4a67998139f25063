/*
 * Callback receiving the new elapsed second count from a Stopwatch.
 */
package at.sellafen.jugglingapp.util;

public interface TickListener {
    void onTick(long seconds);

}
