package at.norvario.ble.task;

import java.util.List;

class TaskDistributor implements Runnable {

    final TaskDispatcher dispatcher;
    final List tasks;

    TaskDistributor(TaskDispatcher dispatcher, List tasks) {
        this.dispatcher = dispatcher;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        // Looks each pool up by name, under whatever priority it sits. A task whose pool is
        // missing is dropped, and the rest of the batch still goes on.
        for(Object o : tasks) {
            QueuedTask qt = (QueuedTask) o;
            TaskQueue queue = dispatcher.manager.findQueue(qt.poolName);
            if (queue != null) queue.add(qt.task);
        }
    }
}
