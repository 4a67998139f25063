/*
 * Holds the row views for a detected device in the DeviceListAdapter list: the row layout and the
 * device text, found by id once at construction so binding does not search the view tree again,
 * plus the owning adapter.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

final class DetectedDeviceViewHolder extends RecyclerView.ViewHolder {
	public RelativeLayout layout;
	public TextView deviceText;
	
	final DeviceListAdapter adapter; 
	public DetectedDeviceViewHolder(DeviceListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		layout = (RelativeLayout) itemView.findViewById(R.id.layout_set_listitem_device);
		deviceText = (TextView) itemView.findViewById(R.id.text_set_listitem_device);

		itemView.setClickable(true);

	}
}
