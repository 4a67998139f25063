package at.norvario.ble.task;

import at.norvario.log.Log;

final class TaskRunner implements Runnable {

    final ThreadedTaskQueue task;

    TaskRunner(ThreadedTaskQueue t) {
        this.task=t;
    }

    @Override
    public void run() {
        // When the queue is empty each pass waits at most 500 ms, so a cleared running flag is
        // seen within that time.
        while (task.running) {
            try {
                task.executing = false;
                Task tmpTask = null;
                synchronized (task.startLock) {
                    if (task.tasks.isEmpty())
                        task.startLock.wait(500L);
                    // wait may return on notify, on timeout or spuriously; this second check
                    // covers all three.
                    if (!task.tasks.isEmpty()) {
                        tmpTask = (Task) task.tasks.get(0);
                        task.tasks.remove(0);
                    }
                }
                if (tmpTask != null) {
                    task.executing = true;
                    task.currentTask = tmpTask;
                    Thread.sleep(20L);

                    boolean completed = true;
                    // completed stays true while an attempt ends without a result (timeout or
                    // clear()), so the same task is executed again.
                    while (completed && task.running) {
                        synchronized (task.queueLock) {
                            // Blocks here before each attempt while paused.
                            if (task.paused) task.queueLock.wait();
                        }

                        synchronized (task.callbackLock) {
                            // task helper while loop until no error or abort
                            if (task.currentTask.getAttempts() == task.maxRetries) {
                                task.onMaxRetriesReached();
                                break;
                            }

                            // Reset before execute so a result arriving during the wait can be
                            // told apart from a timeout.
                            task.status = TaskStatus.eNotExecuted;
                            Log.info(ThreadedTaskQueue.TAG, "!!!!! Running task " + task.currentTask.getDescription() + " / " +
                                    task.currentTask.getId() + " @ " + this);
                            task.currentTask.execute();

                            Log.info(ThreadedTaskQueue.TAG, "mCallbackSync " + task.callbackLock + " waiting.");
                            // wait releases callbackLock, which lets onComplete set status and
                            // notify.
                            task.callbackLock.wait(task.timeout);
                            completed = task.status == TaskStatus.eNotExecuted;
                            Log.info(ThreadedTaskQueue.TAG, "!!!!! Status for task " + task.currentTask.getDescription() + " / " +
                                    task.currentTask.getId() + ": " + task.status + " @ " + this);
                            // On error the task goes back to the head of the queue and the inner
                            // loop ends, so it is taken again on the next pass.
                            if (task.status == TaskStatus.eError) {
                                Log.error(ThreadedTaskQueue.TAG, "Task with id " + task.currentTask.getId() + " returned an error. Description: " + task.currentTask.getDescription());
                                synchronized (task.startLock) {
                                    task.tasks.add(0, task.currentTask);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including an interrupt, is printed and the loop goes on.
                e.printStackTrace();
            }
        }
    }
}
