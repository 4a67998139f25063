/*
 * Shows SettingsFragment in the main container when the settings button is tapped, adds it to the
 * back stack and hides the activity's main buttons.
 */
package at.sellafen.jugglingapp.gui.activities;

import android.app.Fragment;
import android.view.View;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.fragments.SettingsFragment;

/**
 * Opens the settings screen from the activity's settings button.
 */
class SettingsClickListener implements View.OnClickListener {

    final MainActivity activity;
    SettingsClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override public void onClick(View v) {
        Fragment newFragment = activity.getFragmentManager().findFragmentByTag("TAG_settings_fragment");

        // The tag lookup keeps a second tap from stacking another settings screen while one is
        // already in the fragment manager. In that case nothing happens.
        if (newFragment == null) {
            newFragment = new SettingsFragment();

            activity.getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.fragment_main_container, newFragment, "TAG_settings_fragment")
                    .addToBackStack("TAG_settings_fragment")
                    .commit();
            // The buttons are hidden only when this tap actually opened the screen.
            activity.setMainButtonsVisible(false);
        }
    }
}
