package at.norvario.ble.task;

/**
 * Receives a finished task's result, whether it may retry, and a message.
 */
public interface ResultListener {
    void onComplete(boolean result, boolean canRetry, String message);
}
