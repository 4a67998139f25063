/*
 * Worker loop of one ThreadedTaskQueue, using its fields directly. Each pass takes the head of
 * tasks under tasksLock, waiting up to 500 ms if none, and makes it currentTask. Each attempt
 * executes the task and waits on callbackLock up to timeout ms for onComplete to set status,
 * retrying while status stays eNotExecuted.
 */
package at.norvario.ble.task;

import at.norvario.log.Log;

final class TaskRunner implements Runnable {

    final ThreadedTaskQueue queue;

    TaskRunner(ThreadedTaskQueue queue) {
        this.queue=queue;
    }

    @Override
    public void run() {
        while (queue.running) {
            try {
                queue.executing = false;
                Task nextTask = null;
                synchronized (queue.tasksLock) {
                    if (queue.tasks.isEmpty())
                        queue.tasksLock.wait(500L);
                    if (!queue.tasks.isEmpty()) {
                        nextTask = (Task) queue.tasks.get(0);
                        queue.tasks.remove(0);
                    }
                }
                if (nextTask != null) {
                    queue.executing = true;
                    queue.currentTask = nextTask;
                    Thread.sleep(20L);

                    boolean noResult = true;
                    // noResult stays true while an attempt ends without a result (timeout or
                    // clear()), so the same task is executed again.
                    while (noResult && queue.running) {
                        synchronized (queue.pauseLock) {
                            if (queue.paused) queue.pauseLock.wait();
                        }

                        synchronized (queue.callbackLock) {
                            // task helper while loop until no error or abort
                            if (queue.currentTask.getAttempts() == queue.maxRetries) {
                                queue.onMaxRetriesReached();
                                break;
                            }

                            // Reset so that only a callback during this attempt changes it;
                            // onComplete can run because wait releases callbackLock.
                            queue.status = TaskStatus.eNotExecuted;
                            Log.info(ThreadedTaskQueue.TAG, "!!!!! Running task " + queue.currentTask.getDescription() + " / " +
                                    queue.currentTask.getId() + " @ " + this);
                            queue.currentTask.execute();

                            Log.info(ThreadedTaskQueue.TAG, "mCallbackSync " + queue.callbackLock + " waiting.");
                            // Object.wait(0) has no time limit, so a timeout of 0 waits until
                            // onComplete or clear() notifies.
                            queue.callbackLock.wait(queue.timeout);
                            noResult = queue.status == TaskStatus.eNotExecuted;
                            Log.info(ThreadedTaskQueue.TAG, "!!!!! Status for task " + queue.currentTask.getDescription() + " / " +
                                    queue.currentTask.getId() + ": " + queue.status + " @ " + this);
                            // An error leaves the inner loop but puts the task back at index 0, so
                            // the next outer pass takes it again before other tasks.
                            if (queue.status == TaskStatus.eError) {
                                Log.error(ThreadedTaskQueue.TAG, "Task with id " + queue.currentTask.getId() + " returned an error. Description: " + queue.currentTask.getDescription());
                                synchronized (queue.tasksLock) {
                                    queue.tasks.add(0, queue.currentTask);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions, including interrupts during the waits, are printed and the loop goes
                // on while running is true.
                e.printStackTrace();
            }
        }
    }
}
