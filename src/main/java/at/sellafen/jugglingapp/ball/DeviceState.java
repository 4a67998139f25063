package at.sellafen.jugglingapp.ball;

/**
 * Plain mutable holder with no synchronization. Mode and address stay null until set, and height
 * starts at 0.
 */
public class DeviceState {

    private static final String TAG = DeviceState.class.getSimpleName();

    private MotionType mode;
    private float height;
    private String address;

    public MotionType getMode() {
        return mode;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setMode(MotionType mode) {
        this.mode = mode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getHeight() {
        return height;
    }

    public String getAddress() {
        return address;
    }
}
