/*
 * Plain mutable record of one run's or one period's juggling totals.
 */
package at.sellafen.jugglingapp.connection.stats;

public class SessionStats {
    public int historyId, catches, bestCatches;
    public float avgHeight, maxHeight;
    public int stars, drops;
    public long overallDuration, maxRoundTime;
}
