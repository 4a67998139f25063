package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

/**
 * View holder managing one {@link PlayEntry} reference. Instances of this class are managed by
 * {@link RoundAdapter}.
 *
 */
public final class RoundViewHolder extends RecyclerView.ViewHolder {

    final RoundAdapter adapter;

    public TextView catchesText;
    public TextView heightText;
    public TextView durationText;
    /**
     * These are public so RoundAdapter can set texts and colors directly while binding.
     */
    public View activeIndicator;

    public RoundViewHolder(RoundAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Views are looked up once per holder. Each id must exist in play_listitem, or the field
        // stays null.
        catchesText = (TextView) v.findViewById(R.id.play_catches);
        heightText = (TextView) v.findViewById(R.id.play_height);
        durationText = (TextView) v.findViewById(R.id.play_duration);
        activeIndicator = v.findViewById(R.id.play_active_element);
    }
}
