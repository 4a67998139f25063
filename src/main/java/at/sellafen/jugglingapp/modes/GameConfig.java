package at.sellafen.jugglingapp.modes;

import java.util.ArrayList;
import java.util.List;

/**
 * The setup of one juggling mode: the goals to reach and the colours the balls show. A value of 0
 * means that goal is not set.
 */
public class GameConfig {
    public int ballCount;
    public int catches;
    /** Seconds. */
    public int duration;
    public int minHeight;
    public int heightRange;
    public int color;
    public int secondColor;
    public boolean sendColor = true;
    public List<GoalType> goals = new ArrayList<>();

    public int getDuration() {
        return duration;
    }

    public void setDuration(int minutes, int seconds) {
        duration = minutes * 60 + seconds;
    }
}
