/*
 * Shows DeviceManager's running device tasks as a list with per-device progress, plus an overall
 * progress bar and an abort-all control. The fragment registers as a ProgressListener on resume
 * and unregisters on pause, so callbacks arrive only between the two. Each callback posts a small
 * Runnable through runOnUiThread, which updates the adapter or the overall bar on the UI thread.
 * On resume, the row count and the overall bar are re-read from DeviceManager to catch up with
 * changes made while the screen was paused.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.firmware.DeviceManager;
import at.sellafen.jugglingapp.firmware.ProgressListener;
import at.sellafen.jugglingapp.db.JugglingDatabase;

public class ActiveTasksFragment extends Fragment implements ProgressListener
{
    private static final String TAG = ActiveTasksFragment.class.getSimpleName();

    ActiveTasksAdapter tasksAdapter = new ActiveTasksAdapter();
    ProgressBar progressBar;


    public ActiveTasksFragment()
    {
    }

    @Override
    public void onDeviceAdded(int deviceNumber)
    {
        // The new row's index is passed along so the runnable can recount and announce an insert
        // at that position.
        getActivity().runOnUiThread(new TaskStartedRunnable(this, deviceNumber));
    }

    @Override
    public void onDeviceProgress(int deviceNumber, int percent)
    {
        // The percent is not forwarded: the changed row rebinds and reads its progress from
        // DeviceManager itself.
        getActivity().runOnUiThread(new TaskUpdatedRunnable(this, deviceNumber));
    }

    @Override
    public void onDeviceRemoved(int deviceNumber)
    {
        // Removal leads to a full recount and refresh on the UI thread, not a single-row removal.
        getActivity().runOnUiThread(new TaskRemovedRunnable(this, deviceNumber));
    }

    @Override
    public void onOverallProgress(int percent)
    {
        // Only the overall bar uses the reported percent directly.
        getActivity().runOnUiThread(new ProgressUpdateRunnable(this, percent));
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        super.onCreate(bundle);
        // Retaining the instance keeps the same adapter object when the activity is re-created.
        setRetainInstance(true);
        View view = layoutinflater.inflate(R.layout.fragment_active_tasks, viewgroup, false);
        view.findViewById(R.id.layout_abort_all_tasks).setOnClickListener(new AbortAllClickListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.progress_all_tasks);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recycler_view_active_tasks);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(view.getContext());
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearlayoutmanager);
        recyclerview.setAdapter(tasksAdapter);
        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        DeviceManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The setting is stored as a decimal string of a packed color int; a non-numeric or null
        // value makes parseInt throw NumberFormatException.
        int backgroundColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));
        getActivity().findViewById(R.id.layout_fragment_abort_all_tasks).setBackgroundColor(backgroundColor);
        // The listener is attached before the recount, so changes made while paused are picked up
        // by the recount and later ones arrive as callbacks.
        DeviceManager.getInstance().addListener(this);
        tasksAdapter.recount();
        tasksAdapter.notifyDataSetChanged();
        progressBar.setProgress(DeviceManager.getInstance().getProgress());
    }
}
