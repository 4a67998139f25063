package at.sellafen.jugglingapp.gui.fragments;

/**
 * Carries the device index from onDeviceRemoved onto the UI thread. The adapter reads
 * DeviceManager live, where more tasks may have ended by the time this runs, so the whole list is
 * refreshed.
 */
class TaskRemovedRunnable implements Runnable
{
    final ActiveTasksFragment owner;
    final int value;

    TaskRemovedRunnable(ActiveTasksFragment activetasksfragment, int position)
    {
        owner = activetasksfragment;
        value = position;
    }

    @Override
    public void run()
    {
        owner.tasksAdapter.recount();
        owner.tasksAdapter.notifyDataSetChanged();
    }
}
