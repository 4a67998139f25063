/*
 * A task waiting in TaskDispatcher; priority picks its dispatcher queue and poolName the pool it
 * is later added to.
 */
package at.norvario.ble.task;

import java.util.Date;

class QueuedTask {
    public TaskPriority priority;
    public String poolName;
    public Task task;
    public Date createdAt;

    final TaskPoolManager manager;

    public QueuedTask(TaskPoolManager owner, String name, Task task, TaskPriority priority){
        this.manager=owner;
        this.poolName = name;
        this.task = task;
        this.priority = priority;
        this.createdAt = new Date();
    }
}
