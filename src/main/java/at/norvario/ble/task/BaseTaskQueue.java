package at.norvario.ble.task;

import at.norvario.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared with TaskRunner: tasks is guarded by tasksLock, paused by pauseLock, and status by
 * callbackLock.
 */
public abstract class BaseTaskQueue implements ResultListener, TaskQueue {
    protected int maxRetries=5;

    private static final String tag = BaseTaskQueue.class.getSimpleName();

    /**
     * Passed to Object.wait in milliseconds; 0 means the runner waits until notified.
     */
    protected int timeout = 0;
    protected boolean running = false;
    protected boolean paused = false;
    protected boolean executing = false;

    /**
     * Form of communication from tasks to pool.
     */
    private MessageListener owner;

    /**
     * Tasks to be executed in queue.
     */
    protected List tasks = new ArrayList();
    protected Task currentTask = null;

    protected final Object tasksLock = new Object();

    /**
     * Tasks will notify this object once they have finished.
     */
    protected final Object callbackLock = new Object();

    protected final Object pauseLock = new Object();

    protected TaskStatus status = TaskStatus.eNotExecuted;
    protected String name;

    /**
     * @param pName  The name of the pool.
     * @param pOwner   The owner of the task.
     * @param pTimeout The timeout for this task.
     */
    public BaseTaskQueue(String pName, MessageListener pOwner, int pTimeout) {
        this.timeout = pTimeout;
        this.name = pName;
        this.owner = pOwner;
    }

    @Override
    public synchronized void clear() {
        // Empties the queue and wakes the runner from both its idle wait and its result wait.
        synchronized (tasksLock) {
            tasks.clear();
            tasksLock.notifyAll();
        }
        synchronized (callbackLock) {
            callbackLock.notifyAll();
        }
    }

    @Override
    public synchronized void add(Task pTask) {
        synchronized (tasksLock) {
            // Tasks that are equal to one already queued are dropped. Otherwise the queue
            // registers itself as the task's listener before queuing it.
            if (!tasks.contains(pTask)) {
                pTask.setResultListener(this);
                tasks.add(pTask);
                tasksLock.notifyAll();
            }
        }
    }

    /**
     * Usually called from the task's finish on a thread other than the runner. A failure sets
     * eError unless the runner already set eSkipped. Only a skipped task with the notify flag
     * makes the owner clear its pool. Any result wakes the runner.
     */
    @Override
    public void onComplete(boolean pFail, boolean pNotifyOwner, String pMsg) {
        synchronized (callbackLock) {
            if (pFail) {
                if (status != TaskStatus.eSkipped)
                    status = TaskStatus.eError;
                else if (pNotifyOwner) {
                    // callback for mgr
                    owner.onMessage(currentTask.getAddress());
                }
            } else {
                status = TaskStatus.eSuccess;
            }
            Log.info(tag, "mCallbackSync " + callbackLock + " notifying.");
            callbackLock.notifyAll();
        }
        if (pFail)
            Log.error(tag, "Task error: " + pMsg);
    }

    @Override
    public Task getCurrentTask() {
        return this.currentTask;
    }

    @Override
    public String getName() {
        return name;
    }
}
