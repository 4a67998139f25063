/*
 * Handles the numeric editor's done button by queuing a back-stack pop. The fragment's onPause
 * then stores the picked value.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class NumericDoneListener implements View.OnClickListener {
    final NumericSettingFragment fragment;

    NumericDoneListener(NumericSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
