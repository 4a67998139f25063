/*
 * Row holder for an active-task list item, keeping the device name text and progress bar that the
 * adapter passes in after inflating the row.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TaskViewHolder extends RecyclerView.ViewHolder
{
    public TextView nameText;
    public ProgressBar progressBar;

    public TaskViewHolder(View view, TextView textview, ProgressBar progressbar)
    {
        super(view);
        nameText = textview;
        progressBar = progressbar;
    }
}
