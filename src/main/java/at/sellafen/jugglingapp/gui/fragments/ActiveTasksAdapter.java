package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.firmware.DeviceManager;

/**
 * Reads each row's name and progress live from DeviceManager, with the position used as the device
 * index.
 */
class ActiveTasksAdapter extends RecyclerView.Adapter
{
    ActiveTasksAdapter()
    {
    }

    /**
     * Counted on the main thread when the list is told of a change: the upload threads shrink
     * DeviceManager's list before the posted notifications run.
     */
    private int count;

    @Override
    public int getItemCount()
    {
        return count;
    }

    void recount()
    {
        count = DeviceManager.getInstance().getDeviceCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        return createTaskHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindTask((TaskViewHolder)viewHolder, position);
    }

    public void bindTask(TaskViewHolder taskviewholder, int position)
    {
        DeviceManager devicemanager = DeviceManager.getInstance();
        taskviewholder.nameText.setText(devicemanager.getDeviceName(position));
        taskviewholder.progressBar.setProgress(devicemanager.getTaskProgress(position));
    }

    public TaskViewHolder createTaskHolder(ViewGroup viewgroup, int position)
    {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.active_tasks_listitem, viewgroup, false);
        TextView textview = (TextView)view.findViewById(R.id.text_active_tasks_listitem_task);
        ProgressBar progressbar = (ProgressBar)view.findViewById(R.id.progress_active_task);
        return new TaskViewHolder(view, textview, progressbar);
    }
}
