package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.utils.BatteryIcons;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of connected Sellafen balls.
 */
class ConnectedDeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {

    /** Addresses of the connected balls */
    List<String> deviceAddresses = new ArrayList<String>();
    final BallColorEffectFragment fragment;
    ConnectedDeviceAdapter(BallColorEffectFragment colorEffectFragment) {
        super();
        fragment = colorEffectFragment;
    }

    /** Returns the size of {@link #deviceAddresses} as the number of items. */
    @Override
    public int getItemCount() {

        return deviceAddresses.size();
    }

    /**
     * Inflates a list item and wraps it into a new {@link DeviceViewHolder}.
     */
    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_listitem_connecteddevice, parent, false);
        return new DeviceViewHolder(this, v);
    }

    /**
     * Shows name, colour and battery state of the ball at the given position.
     * @param holder The ViewHolder which should be updated to represent the contents of the given item in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // Binding selects the ball in the shared BallManager, so afterwards the manager's
        // selection is the last bound row.
        final String address = deviceAddresses.get(position);
        fragment.ballManager.selectBall(address);
        holder.nameText.setText(fragment.ballManager.getSelectedName());
        // The row shows the first entry of the ball's colour array.
        holder.ballColorImage.setColorFilter(fragment.ballManager.getSelectedColors()[0]);
        BatteryIcons.setBatteryIcon(holder.batteryImage, fragment.ballManager.getSelectedBatteryLevel(), false);
        holder.deviceLayout.setOnClickListener(new BallColorListener(this, address));
    }

    /**
     * Adds the devices to the {@link #deviceAddresses}.
     * @param deviceAddress The address of a device.
     */
    public void addDevice(String deviceAddress) {
        deviceAddresses.add(deviceAddress);
        // Appended, so the new item sits at index size - 1.
        notifyItemInserted(deviceAddresses.size() - 1);
    }

    /**
     * Set's the devices to a list.
     * @param devList The addresses of the devices.
     */
    public void setDevices(List<String> devList) {
        // The adapter keeps its own copy, so the caller's list, even the one passed before, is
        // left as it is.
        deviceAddresses = new ArrayList<String>(devList);
        notifyDataSetChanged();
    }

    public void removeDevice(String deviceAddress) {
        for (int i = 0; i < deviceAddresses.size(); i++) {
            String address = deviceAddresses.get(i);
            if (address.equals(deviceAddress)) {
                deviceAddresses.remove(i);
                notifyItemRemoved(i);
                // The next entry has moved to this index.
                i--;
            }
        }
    }

    /**
     * Notifies every index whose address equals the given one; a null or unknown address matches
     * nothing.
     */
    public void refreshDevice(String address) {
        int numDevices = deviceAddresses.size();
        for (int i = 0; i < numDevices; i++) {
            String deviceAddress = deviceAddresses.get(i);
            if (deviceAddress.equals(address)) {
                notifyItemChanged(i);
            }
        }
    }
}
