/*
 * Keeps the views of one device row: layout, name text, ball color image and battery status image.
 * They are looked up once when the holder is created and reused each time the adapter binds a
 * device to this row. The owning adapter is stored alongside them.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

/**
 * ViewHolder that displays a deviceName/battery line for a device. 
 */
final class  DeviceBatteryViewHolder extends RecyclerView.ViewHolder {
	public RelativeLayout layout;
	public TextView deviceText;
	public ImageView ballColor;
	public ImageView batteryStatus;
	final DeviceListAdapter adapter; 
	public DeviceBatteryViewHolder(DeviceListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		layout = (RelativeLayout) itemView.findViewById(R.id.layout_set_listitem_device);
		deviceText = (TextView) itemView.findViewById(R.id.text_set_listitem_device);
		ballColor = (ImageView) itemView.findViewById(R.id.color_sellafen_ball);
		batteryStatus = (ImageView) itemView.findViewById(R.id.battery_status);

		// Marks the whole row as clickable so it receives click events.
		itemView.setClickable(true);

	}

}
