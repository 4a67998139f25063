/*
 * The last row of the settings list: a wide button labelled with the start text. Tapping it pops
 * the back stack through PlayButtonClickListener. Unlike next-step rows, it is never bound to a
 * setting.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

public class PlayButtonViewHolder extends SettingViewHolder {

    public PlayButtonViewHolder(ViewGroup parent, LayoutInflater inflater, FragmentManager fragmentManager) {
        super(inflater.inflate(R.layout.button_sellafen_standard_fat, parent, false));

        TextView startLabel = (TextView) itemView.findViewById(R.id.button_main_text);
        startLabel.setText(R.string.play_howto_start);

        itemView.setOnClickListener(new PlayButtonClickListener(this, fragmentManager));
    }
}
