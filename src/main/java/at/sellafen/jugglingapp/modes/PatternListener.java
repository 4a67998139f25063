/*
 * Defines the callbacks a juggling mode uses to report catches, round start, resets, progress
 * updates and the round result.
 */
package at.sellafen.jugglingapp.modes;

public interface PatternListener {
    void onCatch();

    void onFinish(boolean goalReached, String label);

    void onReset();

    void onRoundStart();

    void onUpdate(int catches, boolean catchGoalMet, int avgHeight, int maxHeight, int heightRange, long duration, boolean durationGoalMet);
}
