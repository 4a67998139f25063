/*
 * Holds the views of one connected device row in the recycler list: its layout, name, ball color
 * image and battery image, each found once by id when the row is created. It keeps a reference to
 * the owning adapter and marks the whole row as clickable.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
	final ConnectedDeviceAdapter adapter;
	
	public RelativeLayout deviceLayout;

	public TextView nameText;

	public ImageView ballColorImage;

	public ImageView batteryImage;

	public DeviceViewHolder(ConnectedDeviceAdapter adapter, View row) {
		super(row);
		this.adapter = adapter;
		this.deviceLayout = (RelativeLayout) row.findViewById(R.id.layout_set_listitem_device);
		this.nameText = (TextView) row.findViewById(R.id.text_set_listitem_device);
		this.ballColorImage = (ImageView) row.findViewById(R.id.color_sellafen_ball);
		this.batteryImage = (ImageView) row.findViewById(R.id.battery_status);
		row.setClickable(true);
	}

}
