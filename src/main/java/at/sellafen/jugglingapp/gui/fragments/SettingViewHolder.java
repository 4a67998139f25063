/*
 * Base holder for rows of the settings list, plus the factory that picks the row class for a view
 * type.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SettingViewHolder extends RecyclerView.ViewHolder {

    public SettingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Numeric and time rows share ValueSettingViewHolder, color rows get the circle indicator, and
     * PLAY_BUTTON gets the start row. UNKNOWN returns null, and the adapter passes that null on
     * unchanged.
     */
    public static SettingViewHolder create(SettingViewType viewType, ViewGroup parent, LayoutInflater inflater, FragmentManager fragmentManager) {
        SettingViewHolder holder = null;

        switch (viewType) {
            case PLAY_BUTTON:
                holder = new PlayButtonViewHolder(parent, inflater, fragmentManager);
                break;
            case NUMERIC_VALUE:
            case TIME_VALUE:
                holder = new ValueSettingViewHolder(parent, inflater, fragmentManager);
                break;
            case COLOR_VALUE:
                holder = new ColorSettingViewHolder(parent, inflater, fragmentManager);
                break;
        }

        return holder;
    }
}
