/*
 * Handles a tap on the abort-all control of the active-tasks screen by calling cancelAll on the
 * shared DeviceManager instance.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.firmware.DeviceManager;

class AbortAllClickListener implements android.view.View.OnClickListener
{
    final ActiveTasksFragment owner;

    AbortAllClickListener(ActiveTasksFragment activetasksfragment)
    {
        owner = activetasksfragment;
    }

    @Override
    public void onClick(View view)
    {
        DeviceManager.getInstance().cancelAll();
    }
}
