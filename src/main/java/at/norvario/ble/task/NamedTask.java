package at.norvario.ble.task;

public abstract class NamedTask extends AbstractTask {

    private static final String tag = NamedTask.class.getSimpleName();

    protected String address;

    /**
     * @param desc    The description of the task.
     * @param address The address of the device the task works on.
     * @param notifyWhenSkipped If true, the owner is notified when the task is skipped.
     */
    public NamedTask(String desc, String address, boolean notifyWhenSkipped) {
        super(desc, notifyWhenSkipped);
        this.address = address;
    }

    /**
     * Returns the address given at construction. BaseTaskQueue passes it to onMessage when a skipped task
     * asks to notify, and TaskPoolManager treats it as a pool name.
     */
    @Override
    public String getAddress() {
        return this.address;
    }
}
