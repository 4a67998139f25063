package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

/**
 * ViewHolder for the hint shown when the device list is empty.
 */
final class EmptyListViewHolder extends RecyclerView.ViewHolder {
	public TextView emptyText;
	final DeviceListAdapter adapter; 
	/**
	 * Holds only the hint text; this row is not made clickable here.
	 */
	public EmptyListViewHolder(DeviceListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		emptyText = (TextView) itemView.findViewById(R.id.text_emptylist);
	}

}
