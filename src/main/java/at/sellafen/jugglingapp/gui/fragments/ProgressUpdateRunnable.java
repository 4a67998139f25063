/*
 * Carries an overall progress percent onto the UI thread and sets it on the active-tasks screen's
 * overall progress bar.
 */
package at.sellafen.jugglingapp.gui.fragments;

class ProgressUpdateRunnable implements Runnable
{
    final ActiveTasksFragment owner;
    final int progress;

    ProgressUpdateRunnable(ActiveTasksFragment activetasksfragment, int progress)
    {
        owner = activetasksfragment;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        owner.progressBar.setProgress(progress);
    }
}
