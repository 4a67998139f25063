package at.sellafen.jugglingapp.modes;

/**
 * Plain per-round counters; public fields are read and written directly.
 */
class RoundStats {

    public int catchCount;
    public boolean completed;
    public long durationMillis;
    public int dropCount;
    public int totalThrows;
    public int bestStreak;

}
