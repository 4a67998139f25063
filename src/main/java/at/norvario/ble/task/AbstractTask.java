package at.norvario.ble.task;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTask implements Task {

    protected final int id;

    private static final String tag = AbstractTask.class.getSimpleName();

    /**
     * List with all queueListener of this ResultListener.
     */
    private List listeners = new ArrayList();

    private boolean notifyWhenSkipped = false;
    private String description;
    /**
     * Returned by getAttempts. TaskRunner gives up on the task once this equals the queue's
     * maxRetries (5 by default).
     */
    protected int attempts = -1;

    private static int nextId = 0;

    /**
     * @param pDescription    The description of the task.
     * @param pNotifyWhenSkipped If true, the owner is notified when the task is skipped.
     */
    public AbstractTask(String pDescription, boolean pNotifyWhenSkipped) {
        this.description = pDescription;
        this.notifyWhenSkipped = pNotifyWhenSkipped;
        id = generateId();
    }

    /**
     * Synchronized so tasks built on different threads get distinct ids; the first id is 1.
     */
    private static synchronized int generateId() {
        return ++nextId;
    }

    @Override
    public void setResultListener(ResultListener pListener) {
        // Null and already registered listeners are ignored, so each queue is notified once per
        // finish.
        if (pListener != null && !this.listeners.contains(pListener))
            this.listeners.add(pListener);
    }

    /**
     * Every listener gets the same notify flag given at construction.
     */
    @Override
    public void finish(boolean pFail, String pMsg) {
        for(Object o : listeners) {
            ResultListener listener = (ResultListener) o;
            listener.onComplete(pFail, notifyWhenSkipped, pMsg);
        }
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getAttempts() {
        return this.attempts;
    }

    @Override
    public String getDescription() {
        return this.description;
    }
}
