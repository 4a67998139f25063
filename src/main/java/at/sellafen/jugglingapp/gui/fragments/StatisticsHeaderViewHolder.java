/*
 * Holds the title TextView of a statistics list header row, found once by id.
 * StatisticsPagerAdapter creates it for view type 0, which is position 1.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

final class StatisticsHeaderViewHolder extends RecyclerView.ViewHolder {

	final StatisticsPagerAdapter	adapter;
	public TextView				titleText;

	public StatisticsHeaderViewHolder(final StatisticsPagerAdapter adapter, final View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleText = (TextView) itemView.findViewById(R.id.text_statistics);
	}
}
