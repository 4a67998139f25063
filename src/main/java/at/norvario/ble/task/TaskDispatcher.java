/*
 * Buffers tasks submitted by TaskPoolManager in per-priority queues until a loop thread moves them
 * into their named pools. submit enqueues under lock and notifies; DispatchLoop then runs
 * findNextPriority, takeTasks and distributeTasks in turn. The loop thread starts only if the
 * manager's mode is not eSerial at construction.
 */
package at.norvario.ble.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

class TaskDispatcher {

    private at.norvario.ble.cache.QueueMultiMap queues;
    private final Object lock;

    boolean running;

    final TaskPoolManager manager;

    public TaskDispatcher(TaskPoolManager tpm){
       this.queues = new at.norvario.ble.cache.QueueMultiMap();
        this.lock=new Object();
        this.running=true;
        this.manager=tpm;

        if(this.manager.mode!=PoolMode.eSerial)
            new Thread(new DispatchLoop(this) ).start();
    }

    /**
     * Returns the first priority, in the map's iteration order, whose queue is non-empty, or null
     * if all are empty; queues is read here without holding lock.
     */
    final TaskPriority findNextPriority(){
        TaskPriority prio = null;
        for(Object o : queues.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Queue<QueuedTask> queue = (Queue<QueuedTask>) entry.getValue();
            if(queue.size() > 0){
                prio = (TaskPriority) entry.getKey();
                break;
            }
        }
        return prio;
    }

    List takeTasks(TaskPriority currentPrio){
        List tasks = new ArrayList();
        synchronized (lock) {
            try {
                // An empty queue waits up to 500 ms for submit's notifyAll; if it is still empty
                // afterwards, the empty list is returned.
                if(queues.isQueueEmpty(currentPrio))
                    lock.wait(500L);

                if(!queues.isQueueEmpty(currentPrio))
                    tasks = queues.drain(currentPrio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tasks;
    }

    /**
     * Each batch is added to its pools on this loop's thread, so batches reach a pool in the order
     * they were submitted.
     */
    void distributeTasks(List tasks){
        if(tasks != null)
            new TaskDistributor(this, tasks).run();
    }

    public void submit(QueuedTask qt) {
        synchronized (lock) {
            this.queues.enqueue(qt.priority, qt);
            lock.notifyAll();
        }
    }
}
