/*
 * Row holder for the ball list header; the header text view is looked up once at creation, and the
 * owning DeviceListAdapter is stored with it.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

/**
 * ViewHolder that shows the header of the ball list.
 */
final class HeaderViewHolder extends RecyclerView.ViewHolder {
	public TextView headerText;
	final DeviceListAdapter adapter; 
	public HeaderViewHolder(DeviceListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		headerText = (TextView) itemView.findViewById(R.id.text_header_balls);
	}

}
