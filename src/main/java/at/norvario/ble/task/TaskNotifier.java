package at.norvario.ble.task;

import java.util.List;
import java.util.Map;

class TaskNotifier implements Runnable {

    final TaskDispatcher dispatcher;
    final List tasks;

    TaskNotifier(TaskDispatcher dispatcher, List tasks) {
        this.dispatcher = dispatcher;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        // Looks each pool up by priority and name. If a pool is missing, a NullPointerException
        // ends this thread and the rest of the batch.
        for(Object o : tasks) {
            QueuedTask qt = (QueuedTask) o;
            Map m = (Map) dispatcher.manager.pools.get(qt.priority);
            PoolEntry e = (PoolEntry) m.get(qt.poolName);
            e.queue.add(qt.task);
        }
    }
}
