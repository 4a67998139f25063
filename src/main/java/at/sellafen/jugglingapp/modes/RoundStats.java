/*
 * Holds per-round figures: catch count, start state and time, and height values.
 */
package at.sellafen.jugglingapp.modes;

class RoundStats {

    public int catchCount;
    public boolean started;
    public long startMillis;
    public int averageHeight;
    public int heightRange;
    public int maxHeight;

}
