package at.sellafen.jugglingapp.modes;

/**
 * onFinish may arrive on the thread that runs RoundEndTimer.
 */
public interface PatternListener {
    void onCatch();

    void onFinish(boolean goalReached, String label);

    void onReset();

    void onRoundStart();

    void onUpdate(int ballIndex, boolean caught, int catchCount, int dropCount, int totalThrows, long durationMillis, boolean completed);
}
