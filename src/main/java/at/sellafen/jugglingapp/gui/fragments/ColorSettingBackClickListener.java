/*
 * Click handler for the done button of the color screen; popping the back stack leaves
 * ColorSettingFragment, whose onPause then hands the chosen color back.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class ColorSettingBackClickListener implements View.OnClickListener {

    final ColorSettingFragment fragment;

    ColorSettingBackClickListener (ColorSettingFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        this.fragment.getFragmentManager().popBackStack();

    }
}
