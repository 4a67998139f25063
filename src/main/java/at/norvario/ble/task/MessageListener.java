/*
 * Declares one callback that receives a single message string.
 */
package at.norvario.ble.task;

public interface MessageListener {
    void onMessage(String message);
}
