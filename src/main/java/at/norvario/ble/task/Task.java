/*
 * Contract for one queued device operation: address, attempt count, description, execution and
 * completion reporting.
 */
package at.norvario.ble.task;

public interface Task {
    String getAddress();
    void setResultListener(ResultListener resultListener);
    void finish(boolean failed, String message);
    int getId();
    int getAttempts();
    String getDescription();
    void execute();
}
