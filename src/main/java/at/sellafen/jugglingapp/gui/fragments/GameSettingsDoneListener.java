/*
 * Handles the start button by queuing a pop of the top back-stack entry, which returns to the
 * screen shown before the settings.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class GameSettingsDoneListener implements View.OnClickListener {
    final GameSettingsFragment fragment;

    GameSettingsDoneListener(GameSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
