package at.sellafen.jugglingapp.ball;

/**
 * Plain mutable holder with no synchronization. Mode and name stay null until set, and height
 * starts at 0.
 */
public class DeviceState {

    private static final String TAG = DeviceState.class.getSimpleName();

    private MotionType mode;
    private float height;
    private String name;

    public MotionType getMode() {
        return mode;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setMode(MotionType mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }
}
