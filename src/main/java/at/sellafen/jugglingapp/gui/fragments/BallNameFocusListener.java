/*
 * Saves an edited ball name when its text field loses focus. The name is written to the database
 * first. Only if that write reports success is it also set on the ball manager's selected ball; a
 * failed write is logged and leaves the in-memory name unchanged.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;
import android.widget.EditText;

import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.norvario.log.Log;

class BallNameFocusListener implements View.OnFocusChangeListener {
    final DeviceInformationFragment fragment;

    BallNameFocusListener(DeviceInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            EditText edit = (EditText) v;
            if (!JugglingDatabase.getInstance().updateDeviceName(fragment.ballController.getSelectedAddress(),
                    edit.getText().toString())) {
                Log.error(DeviceInformationFragment.TAG, "Unable to update ball name.");
            } else {
                fragment.ballController.setSelectedName(edit.getText().toString());
            }
        }
    }
}
