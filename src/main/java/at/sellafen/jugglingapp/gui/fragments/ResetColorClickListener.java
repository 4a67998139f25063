/*
 * Resets the picked color to a fixed default and saves it in the settings. In ball mode it only
 * stores the color. In background mode it also repaints the screen and header at once and marks
 * the color as changed, so the fragment's onPause broadcasts it.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;

class ResetColorClickListener implements View.OnClickListener {
    final ColorChangeFragment fragment;

    ResetColorClickListener(ColorChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ball mode is checked first, so when both flags are set only the ball color is reset.
        if (fragment.changeBall) {
            fragment.selectedColor = Color.parseColor("#0000bb");
            JugglingDatabase.getInstance().updateSetting("ballConnectedColor",
                    String.valueOf(fragment.selectedColor));
        } else if (fragment.changeBackground) {
            fragment.selectedColor = Color.parseColor("#371191");
            JugglingDatabase.getInstance().updateSetting("backgroundColor", String.valueOf(fragment.selectedColor));
            RelativeLayout layout = (RelativeLayout) (fragment.getActivity()
                    .findViewById(R.id.layout_fragment_color_change));
            layout.setBackgroundColor(fragment.selectedColor);
            ((RelativeLayout) fragment.getActivity().findViewById(R.id.layout_header))
                    .setBackgroundColor(fragment.selectedColor);
            fragment.colorChanged = true;
        }
    }
}
