/*
 * Updates the active-tasks list on the UI thread after a device is added, recounting rows and then
 * announcing an insert at the new index.
 */
package at.sellafen.jugglingapp.gui.fragments;

class TaskStartedRunnable implements Runnable
{
    final ActiveTasksFragment owner;
    final int value;

    TaskStartedRunnable(ActiveTasksFragment activetasksfragment, int position)
    {
        owner = activetasksfragment;
        value = position;
    }

    @Override
    public void run()
    {
        owner.tasksAdapter.recount();
        owner.tasksAdapter.notifyItemInserted(value);
    }
}
