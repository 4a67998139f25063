/*
 * Callback that receives a DeviceState object whenever an implementer is told that state changed.
 */
package at.sellafen.jugglingapp.ball;

public interface DeviceStateListener {
    void onStateChanged(DeviceState state);
}
