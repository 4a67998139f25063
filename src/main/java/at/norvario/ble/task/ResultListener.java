package at.norvario.ble.task;

/**
 * Receives a finished task's result, whether its owner is to be notified if it was skipped, and a message.
 */
public interface ResultListener {
    void onComplete(boolean failed, boolean notifyOwner, String message);
}
