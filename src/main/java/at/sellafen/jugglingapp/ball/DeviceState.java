package at.sellafen.jugglingapp.ball;

/**
 * Plain mutable holder with no synchronization. Mode and name stay null until set, and level
 * starts at 0.
 */
public class DeviceState {

    private static final String TAG = DeviceState.class.getSimpleName();

    private MotionType mode;
    private float level;
    private String name;

    public MotionType getMode() {
        return mode;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setMode(MotionType mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
