package at.norvario.ble.task;

import at.norvario.log.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TaskPoolManager for managing different task pools with severals tasks in it. Tasks are enqueued
 * through enqueue(String, Task). onMessage() is a callback method.
 */
public class TaskPoolManager implements MessageListener {

    private static final String TAG = TaskPoolManager.class.getSimpleName();

    public static final String SERIAL_POOL_NAME = TAG + "_SerialPoolName";

    /**
     * Eagerly created singleton. Field initializers run before the constructor body, so the
     * dispatcher sees mode eSerialParallel and always starts its thread, even if setMode(eSerial)
     * is called later.
     */
    private static TaskPoolManager instance = new TaskPoolManager();

    /**
     * Two levels: TaskPriority maps to a map from pool name to PoolEntry.
     */
    Map pools = new ConcurrentHashMap();
    PoolMode mode = PoolMode.eSerialParallel;

    private TaskDispatcher dispatcher;

    private TaskPoolManager() {
        dispatcher = new TaskDispatcher(this);
    }

    public static TaskPoolManager getInstance(){
        return instance;
    }

    /**
     * Returns a new, unstored map when the priority has none yet; callers must put it into pools
     * for it to persist.
     */
    private Map getPoolMap(TaskPriority priority) {
        Map poolMap = (Map) pools.get(priority);
        if (poolMap == null)
            return new ConcurrentHashMap();
        return poolMap;
    }

    private void createPool(String pKey, TaskPriority pPriority, int pTimeout, boolean pExclusive) {
        Map pool = getPoolMap(pPriority);
        // The pool name becomes the queue's name, which getName returns and every lookup by
        // name compares against.
        TaskQueue queue = new ThreadedTaskQueue(pKey, this, pTimeout);
        // start() starts the queue's worker thread.
        queue.start();
        PoolEntry entry = new PoolEntry(this, queue, pPriority, pExclusive);
        pool.put(pKey, entry);
        pools.put(pPriority, pool);
    }

    private void enqueueTask(String pPoolName, Task pTask) {
        // In eSerial every task goes straight to the serial pool, whatever pPoolName is. If that
        // pool was never created, this throws NullPointerException.
        if(mode == PoolMode.eSerial) {
            Map poolMap = (Map) pools.get(TaskPriority.eAverage);
            PoolEntry poolEntry = (PoolEntry) poolMap.get(SERIAL_POOL_NAME);
            poolEntry.queue.add(pTask);
        }
        else {
            TaskPriority priority = null;
            // eParallel keeps all pools under eAverage. eSerialParallel uses the priority of the
            // pool with this name, and priority stays null if no pool matches.
            if(mode == PoolMode.eParallel)
                priority = TaskPriority.eAverage;
            else {
                outerloop:
                for (Object poolsOfPriority : pools.values()) {
                    Map poolMap = (Map) poolsOfPriority;
                    for (Object mapEntry : poolMap.entrySet()) {
                        Map.Entry entry = (Map.Entry) mapEntry;
                        PoolEntry poolEntry = (PoolEntry) entry.getValue();
                        if (poolEntry.queue.getName().equals(pPoolName)) {
                            priority = poolEntry.priority;
                            break outerloop;
                        }
                    }
                }
            }
            // The task reaches its queue asynchronously, through the dispatcher thread.
            dispatcher.submit(new QueuedTask(this, pPoolName, pTask, priority));
        }
    }

    /**
     * Adds a new pool if the pool name is not already taken.
     *
     * @param pPoolName The name of the pool.
     * @return if the pool was added false otherwise.
     */
    private boolean addPoolIfAbsent(String pPoolName, TaskPriority pPriority, int pTimeout, boolean pExclusive) {
        boolean added = false;

        // Names are unique across all priorities; a duplicate is logged and false is returned.
        // eSerial only ever creates the serial pool, so that is the name checked there.
        if (isKeyTaken(mode == PoolMode.eSerial ? SERIAL_POOL_NAME : pPoolName))
            Log.info(TAG, "Keys have to be unique. Key \"" + pPoolName + "\" is already present.");
        else {
            // mode decides where the pool goes: eParallel forces eAverage.
            if(mode == PoolMode.eSerialParallel) {
                createPool(pPoolName, pPriority, pTimeout, pExclusive);
            } else if(mode == PoolMode.eParallel) {
                createPool(pPoolName, TaskPriority.eAverage, pTimeout, pExclusive);
            } else if(mode == PoolMode.eSerial) {
                // eSerial ignores the given name, priority, timeout and exclusive flag, and
                // creates the serial pool, once, with a 500 ms task timeout.
                createPool(SERIAL_POOL_NAME, TaskPriority.eAverage, 500, false);
            }
            added = true;
        }

        return added;
    }

    private boolean isKeyTaken(String pPoolName) {
        boolean taken = false;
        for (Object poolsOfPriority : pools.values()) {
            Map poolMap = (Map) poolsOfPriority;
            for (Object value : poolMap.values()) {
                PoolEntry poolEntry = (PoolEntry) value;
                TaskQueue pool = poolEntry.queue;
                taken = pool.getName().equals(pPoolName);
                if (taken) return taken;
            }
        }

        return taken;
    }

    /**
     * Returns null when no pool has this name.
     */
    TaskQueue findQueue(String pPoolName) {
        TaskQueue queue = null;
        outerloop:
        for (Object poolsOfPriority : pools.values()) {
            Map poolMap = (Map) poolsOfPriority;
            for (Object value : poolMap.values()) {
                PoolEntry poolEntry = (PoolEntry) value;
                queue = poolEntry.queue;
                if (queue.getName().equals(pPoolName)) break outerloop;
                else
                    queue = null;
            }
        }
        return queue;
    }

    /**
     * @param pMode The new mode for this pool.
     */
    public void setMode(PoolMode pMode) {
        // Affects only later calls; existing pools stay where they are and the dispatcher thread
        // is not started or stopped.
        this.mode = pMode;
    }

    /**
     * Releases the pause of the given pool.
     *
     * @param pPoolName The pool to release.
     */
    public void resumePool(String pPoolName) {
        // resume() resets paused and wakes this pool's runner; its queued tasks are kept.
        for (Object poolsOfPriority : pools.values()) {
            Map poolMap = (Map) poolsOfPriority;
            for (Object value : poolMap.values()) {
                PoolEntry poolEntry = (PoolEntry) value;
                TaskQueue queue = poolEntry.queue;
                if (queue.getName().equals(pPoolName)) queue.resume();
            }
        }
    }

    /**
     * Enqueue a new tasks.
     *
     * @param pPoolName The name of the pool.
     * @param pTask    The task to enqueue.
     */
    public void enqueue(String pPoolName, Task pTask) {
        enqueueTask(pPoolName, pTask);
    }

    /**
     * Finishes the task currently running in the named pool, which wakes its runner through
     * onComplete. Nothing happens when there is no such pool or no current task. In eSerial the
     * name is ignored.
     */
    public void onTaskResult(String name, boolean error, String msg) {
        // set success (or error) as status for current task
        if(mode != PoolMode.eSerial) {
            TaskQueue queue = findQueue(name);
            if(queue != null) {
                Task currentTask = queue.getCurrentTask();
                if(currentTask != null)
                    currentTask.finish(error,msg);
            }
        } else {
            TaskQueue queue = findQueue(SERIAL_POOL_NAME);
            if(queue != null) {
                Task currentTask = queue.getCurrentTask();
                if(currentTask != null)
                    currentTask.finish(error,msg);
            }
        }
    }

    /**
     * Adds a new pool if the pool name is not already taken.
     *
     * @param pPoolName    The name of the pool.
     * @param pPriority    The priority of the pool.
     * @param pTaskTimeout The timeout after the task is interpreted as error.
     * @return if the pool was added false otherwise.
     */
    public boolean addPool(String pPoolName, TaskPriority pPriority, int pTaskTimeout) {
        return addPoolIfAbsent(pPoolName, pPriority, pTaskTimeout, false);
    }

    /**
     * Adds a new pool if the pool name is not already taken.
     *
     * @param pPoolName    The name of the pool.
     * @param pPriority    The priority of the pool.
     * @param pTaskTimeout The timeout after the task is interpreted as error.
     * @return if the pool was added false otherwise.
     */
    public boolean addPool(String pPoolName, TaskPriority pPriority, int pTaskTimeout, boolean pExclusive) {
        return addPoolIfAbsent(pPoolName, pPriority, pTaskTimeout, pExclusive);
    }

    /**
     * stop() on a live queue clears running and empties the queue, so each worker thread exits
     * after its current wait.
     */
    public void stopAll() {
        for (Object poolsOfPriority : pools.values()) {
            Map poolMap = (Map) poolsOfPriority;
            for (Object value : poolMap.values()) {
                PoolEntry poolEntry = (PoolEntry) value;
                TaskQueue queue = poolEntry.queue;
                queue.stop();
            }
        }
    }

    /**
     * Releases the pause of all pools except the given.
     *
     * @param pPoolName The pool to exclude.
     */
    public void resumeAllExcept(String pPoolName) {
        for (Object poolsOfPriority : pools.values()) {
            Map poolMap = (Map) poolsOfPriority;
            for (Object value : poolMap.values()) {
                PoolEntry poolEntry = (PoolEntry) value;
                TaskQueue queue = poolEntry.queue;
                if (!queue.getName().equals(pPoolName)) queue.resume();
            }
        }
    }

    /**
     * pause() sets paused on every queue; each runner blocks before its next attempt until
     * resume() is called on that pool.
     */
    public void pauseAll() {
        for (Object poolsOfPriority : pools.values()) {
            Map poolMap = (Map) poolsOfPriority;
            for (Object value : poolMap.values()) {
                PoolEntry poolEntry = (PoolEntry) value;
                TaskQueue queue = poolEntry.queue;
                queue.pause();
            }
        }
    }

    /**
     * clear() drops the queued tasks and wakes the runner; the task already in progress is not
     * removed.
     */
    public void clearPool(String pPoolName) {
        if(mode != PoolMode.eSerial) {
            TaskQueue queue = findQueue(pPoolName);
            if (queue != null) queue.clear();
        } else {
            TaskQueue queue = findQueue(SERIAL_POOL_NAME);
            if (queue != null) queue.clear();
        }
    }

    /**
     * Drops the queued tasks of every pool; the worker threads keep running.
     */
    public void clearAll() {
        for (Object poolsOfPriority : pools.values()) {
            Map poolMap = (Map) poolsOfPriority;
            for (Object value : poolMap.values()) {
                PoolEntry poolEntry = (PoolEntry) value;
                TaskQueue queue = poolEntry.queue;
                queue.clear();
            }
        }
    }

    /**
     * Called by a queue when a skipped task asks to notify. The message is that task's address,
     * which is used as a pool name.
     */
    @Override
    public void onMessage(String pMsg) {
        clearPool(pMsg);
        Log.info(TAG, "Clearing tasks of corresponding pool because of an error.");
    }
}
