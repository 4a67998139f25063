/*
 * Handles a tap on the start row at the end of the settings list by queuing a pop of the top
 * back-stack entry, which leaves the settings screen.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentManager;
import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {

    final PlayButtonViewHolder holder;
    final FragmentManager fragmentManager;

    PlayButtonClickListener(PlayButtonViewHolder holder, FragmentManager fragmentManager) {
        this.holder = holder;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View view) {
        fragmentManager.popBackStack();
    }
}
