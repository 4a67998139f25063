/*
 * Opens the editor for a row's setting when the row is tapped. It builds the editor fragment from
 * holder's setting type and passes sourceHolder's setting as the "changedSetting" argument. It
 * then replaces the main container with the editor on the back stack, so back or done returns to
 * the settings list.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

class NextStepClickListener implements View.OnClickListener {

    final NextStepViewHolder sourceHolder;
    final NextStepViewHolder holder;
    final FragmentManager fragmentManager;

    NextStepClickListener(NextStepViewHolder sourceHolder, NextStepViewHolder holder, FragmentManager fragmentManager) {
        this.sourceHolder = sourceHolder;
        this.holder = holder;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = NextStepViewHolder.createFragment(holder.setting);

        // A setting type that has no editor yields null, and the tap does nothing.
        if (fragment != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("changedSetting", sourceHolder.setting);
            fragment.setArguments(arguments);

            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.fragment_main_container, fragment, "TAG_game_setting")
                    .addToBackStack("TAG_game_setting")
                    .commit();
        }
    }
}
