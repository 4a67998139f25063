package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.norvario.log.Log;

class ResetNameClickListener implements View.OnClickListener {
    final DeviceInformationFragment fragment;

    ResetNameClickListener(DeviceInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Deleting the stored settings reverts to the default name. For an address like
        // AA:BB:CC:DD:EE:FF, index 9 onward gives "Sellafen DD:EE:FF". An address shorter than 9
        // characters throws.
        if (!JugglingDatabase.getInstance().deleteBallSettings(fragment.ballController.getSelectedAddress())) {
            Log.warn(DeviceInformationFragment.TAG, "Row entry not given/Unable to remove ball name.");
        } else {
            // Default name is built from the tail of the device address.
            String name = "Sellafen " + fragment.ballController.getSelectedAddress().substring(9);
            fragment.ballController.setSelectedName(name);
            // Setting the text doesn't write to the database; that happens only when the field
            // loses focus.
            fragment.ballNameEdit.setText(name);
        }
    }
}
