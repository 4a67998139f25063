package at.sellafen.jugglingapp.gui.fragments;

/**
 * Carries the device index from onDeviceRemoved onto the UI thread.
 */
class TaskRemovedRunnable implements Runnable
{
    final ActiveTasksFragment owner;
    final int value;

    TaskRemovedRunnable(ActiveTasksFragment activetasksfragment, int i)
    {
        owner = activetasksfragment;
        value = i;
    }

    @Override
    public void run()
    {
        owner.tasksAdapter.notifyItemRemoved(value);
    }
}
