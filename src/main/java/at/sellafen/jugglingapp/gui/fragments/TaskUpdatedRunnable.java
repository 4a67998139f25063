/*
 * Redraws one active-task row on the UI thread; the row rebinds from DeviceManager, so no progress
 * value is carried.
 */
package at.sellafen.jugglingapp.gui.fragments;

class TaskUpdatedRunnable implements Runnable
{
    final ActiveTasksFragment owner;
    final int value;

    TaskUpdatedRunnable(ActiveTasksFragment activetasksfragment, int position)
    {
        owner = activetasksfragment;
        value = position;
    }

    @Override
    public void run()
    {
        owner.tasksAdapter.notifyItemChanged(value);
    }
}
