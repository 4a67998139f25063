package at.norvario.ble.task;

/**
 * Holds tasks to run and exposes the current one; it can be started, paused, resumed, stopped or cleared.
 */
public interface TaskQueue {
    void clear();
    void add(Task task);
    Task getCurrentTask();
    String getName();
    void start();
    void stop();
    void pause();
    void resume();
}
