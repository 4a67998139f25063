package at.norvario.ble.task;

public abstract class NamedTask extends AbstractTask {

    private static final String tag = NamedTask.class.getSimpleName();

    protected String name;

    /**
     * @param desc    The description of the task.
     * @param name    The name of the task.
     * @param notifyWhenSkipped If true, the owner is notified when the task is skipped.
     */
    public NamedTask(String desc, String name, boolean notifyWhenSkipped) {
        super(desc, notifyWhenSkipped);
        this.name = name;
    }

    /**
     * Returns the name given at construction. BaseTaskQueue passes it to onMessage when a skipped task
     * asks to notify, and TaskPoolManager treats it as a pool name.
     */
    @Override
    public String getAddress() {
        return this.name;
    }
}
