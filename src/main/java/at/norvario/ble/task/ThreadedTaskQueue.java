package at.norvario.ble.task;

public class ThreadedTaskQueue extends BaseTaskQueue {

    static final String TAG = ThreadedTaskQueue.class.getSimpleName();

    private Thread thread;

    public ThreadedTaskQueue(String pName, MessageListener pOwner, int pTimeout) {
        super(pName, pOwner, pTimeout);
        // One worker thread per queue; it is created here and started by start().
        thread = new Thread(new TaskRunner(this));
    }

    /**
     * Called with callbackLock held. eSkipped is set before finish so that onComplete notifies the
     * owner instead of recording eError.
     */
    final void onMaxRetriesReached() {
        this.status = TaskStatus.eSkipped;
        this.currentTask.finish(true, "Maximum retry count of " + maxRetries + " reached.");
    }

    @Override
    public synchronized void start() {
        if (!thread.isAlive()) {
            running = true;
            thread.start();
        }
    }

    @Override
    public synchronized void stop() {
        if (thread.isAlive()) {
            running = false;
            clear();
        }
    }

    /**
     * Sets paused; the runner blocks before its next attempt until resume() resets it.
     */
    @Override
    public synchronized void pause() {
        synchronized (pauseLock) {
            if (!paused) paused = true;
        }
    }

    @Override
    public synchronized void resume() {
        synchronized (pauseLock) {
            if (paused) {
                paused = false;
                pauseLock.notifyAll();
            }
        }
    }
}
