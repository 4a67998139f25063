/*
 * Handles the color-change broadcast for the settings screen. A background color is stored as the
 * "backgroundColor" setting and painted at once on the settings layout and the main container. A
 * ball color is only stored as "ballConnectedColor".
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;

class ColorChangeReceiver extends BroadcastReceiver {

    final SettingsFragment settingsFragment;
    ColorChangeReceiver(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String colorText;

        // A missing extra yields 0 for the color and false for both flags. With neither flag set
        // the broadcast changes nothing, and with both set only the background branch runs.
        int color = intent.getIntExtra("colorChange",0);
        boolean backgroundColor = intent.getBooleanExtra("backgroundColor", false);
        boolean ballColor = intent.getBooleanExtra("ballColor", false);

        if(backgroundColor) {
            //background color change

            colorText = String.valueOf(color);
            // Stored as a signed decimal string, so 0xFF0000BB becomes "-16777029", which
            // Integer.parseInt reads back in SettingsFragment.onResume.
            JugglingDatabase.getInstance().updateSetting("backgroundColor", colorText);
            RelativeLayout layout = (RelativeLayout) this.settingsFragment.getActivity().findViewById(R.id.layout_fragment_setting);
            layout.setBackgroundColor(color);
            layout =(RelativeLayout) this.settingsFragment.getActivity().findViewById(R.id.fragment_main_container);
            layout.setBackgroundColor(color);
        } else if(ballColor) {
            //color change ball connected
            colorText = String.valueOf(color);
            JugglingDatabase.getInstance().updateSetting("ballConnectedColor", colorText);
        }
    }
}
