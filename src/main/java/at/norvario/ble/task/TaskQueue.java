package at.norvario.ble.task;

/**
 * Holds tasks to run and exposes the current one; it can be paused, resumed, cancelled or cleared.
 */
public interface TaskQueue {
    void start();
    void add(Task task);
    Task getCurrentTask();
    String getStatus();
    void pause();
    void resume();
    void cancel();
    void clear();
}
