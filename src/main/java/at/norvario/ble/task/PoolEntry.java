/*
 * Record kept per pool name in TaskPoolManager's pools, holding the pool's queue, priority and
 * exclusive flag.
 */
package at.norvario.ble.task;

class PoolEntry {
    public TaskPriority priority;
    public TaskQueue queue;
    public boolean exclusive;

    final TaskPoolManager manager;

    public PoolEntry(TaskPoolManager owner, TaskQueue queue, TaskPriority prio, boolean exclusive){
        manager=owner;
        this.queue = queue;
        this.priority = prio;
        this.exclusive = exclusive;
    }
}
