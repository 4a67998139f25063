/*
 * Handles the duration editor's done button by popping the back stack at once. Leaving the editor
 * runs its onPause, which stores the chosen duration.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class DurationDoneListener implements View.OnClickListener {
    final DurationSettingFragment fragment;

    DurationDoneListener(DurationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStackImmediate();
    }
}
