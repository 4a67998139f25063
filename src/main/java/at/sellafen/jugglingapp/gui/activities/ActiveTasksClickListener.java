/*
 * Opens the active tasks screen on click. It looks up the fragment by its tag and only adds one if
 * none is found. A new one slides into the main container on the back stack, and the main settings
 * and shutdown buttons are hidden.
 */
package at.sellafen.jugglingapp.gui.activities;

import android.app.Fragment;
import android.view.View;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.fragments.ActiveTasksFragment;

class ActiveTasksClickListener implements View.OnClickListener {

    final MainActivity activity;
    ActiveTasksClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override public void onClick(View v) {
        // The same tag names the back stack entry, so repeated clicks while the screen is shown
        // add no second copy.
        Fragment newFragment = activity.getFragmentManager().findFragmentByTag("TAG_active_tasks_fragment");

        //Create a new fragment if it is not shown yet
        if (newFragment == null) {
            newFragment = new ActiveTasksFragment();

            // Attach the fragment
            activity.getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.fragment_main_container, newFragment, "TAG_active_tasks_fragment")
                    .addToBackStack("TAG_active_tasks_fragment")
                    .commit();
            // MainActivity.onBackPressed makes these buttons visible again once the back stack is
            // empty.
            activity.setMainButtonsVisible(false);
        }
    }
}
