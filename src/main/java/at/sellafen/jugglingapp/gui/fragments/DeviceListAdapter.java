/*
 * Lays out connected and detected ball addresses as one RecyclerView list: a header, then the
 * connected balls or an empty message, then a second header, then the detected balls or an empty
 * message. getItemCount, getItemViewType and getLabel each work out a row's kind and list index
 * from its position using this layout. getLabel depends on headerCount, which only getItemCount
 * updates. ConnectFragment calls the add, remove and set methods as events arrive, and each change
 * that alters a list redraws the whole list.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.utils.BatteryIcons;

import java.util.ArrayList;
import java.util.List;

class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gives access to resources and to the fragment's connectionManager.
     */
    ConnectFragment fragment;

    /**
     * Counts the empty sections, 0 to 2; each empty section takes one extra row for its message.
     * It is recomputed in getItemCount.
     */
    private int headerCount = 0;
    private List connectedDevices = new ArrayList();
    private List detectedDevices = new ArrayList();
    /**
     * Index 0 belongs to the connected section and index 1 to the detected section; emptyMessages
     * uses the same order.
     */
    private String[] headerTitles;
    private String[] emptyMessages;

    public DeviceListAdapter(ConnectFragment connectFragment) {
        super();
        this.fragment = connectFragment;
        headerTitles = new String[]{fragment.getResources().getString(R.string.connected_balls), fragment.getResources().getString(R.string.detected_balls)};
        emptyMessages = new String[]{fragment.getResources().getString(R.string.no_connected_balls), fragment.getResources().getString(R.string.no_detected_balls)};
    }

    /**
     * Counts how many earlier rows share this row's view type, which gives the index into that
     * type's list. For example, with 2 connected balls the detected row at position 4 has no
     * earlier detected rows, so its index is 0. Each call walks every earlier position.
     */
    private int positionInType(int position){
        int type = getItemViewType(position);
        int typePosition = 0;
        for(int i=0;i<position;i++){
            if(getItemViewType(i) == type){
                typePosition++;
            }
        }
        return typePosition;
    }

    private String getLabel(int position) {
        String message;
        //Ensures that at least "Connected Devices" and "Detected" are always present
        if (position == 0) {
            message = headerTitles[0];
        } else if (position == 1 && connectedDevices.size() == 0) {
            message = emptyMessages[0];
        } else if (position > connectedDevices.size() + headerTitles.length - 1 + headerCount) {
            // positions higher than header positions
            String address = (String) detectedDevices.get(position - connectedDevices.size() - (headerTitles.length + headerCount));

            // The detected index is position minus the connected count minus (2 + headerCount).
            // For example, 0 connected and 1 detected gives headerCount 1, so position 3 is the
            // first row past 0+2-1+1 = 2 and maps to index 3-0-3 = 0.
            fragment.connectionManager.selectBall(address);
            message = fragment.connectionManager.getSelectedName();
        } else if (position < connectedDevices.size() + headerTitles.length - 1) {
            // positions lower than header positions
            String deviceId = (String) connectedDevices.get(position - headerTitles.length + 1);

            // Connected rows start at position 1, so the index is position - 1. With 2 connected
            // balls, positions 1 and 2 map to indexes 0 and 1.
            fragment.connectionManager.selectBall(deviceId);
            message = fragment.connectionManager.getSelectedName();
        } else {
            // positions that correspond to header positions
            if (detectedDevices.size() == 0) {
                // With no detected balls, the remaining rows are the second header and its empty
                // message. The header sits at the connected count + 1, or at position 2 when no
                // ball is connected, because position 1 then holds the first empty message.
                if (connectedDevices.size() > 0 && position == connectedDevices.size() + headerTitles.length - 1) {
                    message = headerTitles[1];
                } else if (connectedDevices.size() == 0 && position == connectedDevices.size() + headerTitles.length) {
                    message = headerTitles[1];
                } else {
                    message = emptyMessages[1];
                }
            } else {
                // positions that correspond to header positions
                message = headerTitles[1];
            }
        }

        return message;
    }

    @Override
    public int getItemCount() {
        // Recomputed on every call; getLabel relies on this value.
        headerCount = 0;
        if (detectedDevices.size() == 0) {
            headerCount++;
        }
        if (connectedDevices.size() == 0) {
            headerCount++;
        }

        // For example, 2 connected and 0 detected gives 0 + 2 + 2 + 1 = 5 rows: header, two balls,
        // header, empty message.
        return detectedDevices.size() + connectedDevices.size() + headerTitles.length + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 0 header, 1 detected ball, 2 connected ball, 3 empty message and 4 otherwise;
        // onCreateViewHolder returns null for 4. With 0 connected and 1 detected, positions 0 to 3
        // get types 0, 3, 0, 1.
        int type = 0;
        if (position == 0) {
            //header
            type = 0;
        } else if (connectedDevices.size() == 0 && position == 1) {
            //empty message
            type = 3;
        } else if (connectedDevices.size() > 0 && position <= connectedDevices.size()) {
            //if there are connected devices and the position is lower or equal to that number
            type = 2;
        } else if (connectedDevices.size() == 0 ? position == connectedDevices.size() + headerTitles.length : position == connectedDevices.size() + headerTitles.length - 1) {
            //header
            type = 0;
        } else if (detectedDevices.size() == 0) {
            //empty message
            type = 3;
        } else if (detectedDevices.size() > 0 && position >= connectedDevices.size() + headerTitles.length - 1) {
            //detected device
            type = 1;
        } else {
            //no view holder for this type
            type = 4;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_listheader, viewGroup, false);
                viewHolder = new HeaderViewHolder(this, view);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_listitem_detecteddevice, viewGroup, false);
                viewHolder = new DetectedDeviceViewHolder(this, view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_listitem_connecteddevice, viewGroup, false);
                viewHolder = new DeviceBatteryViewHolder(this, view);
                break;
            }
            case 3: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_listempty, viewGroup, false);
                viewHolder = new EmptyListViewHolder(this, view);
                break;
            }
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetectedDeviceViewHolder) {
            DetectedDeviceViewHolder deviceViewHolder = (DetectedDeviceViewHolder) holder;
            // positionInType counts only earlier detected rows, which gives the index into
            // detectedDevices.
            String deviceId = (String) detectedDevices.get(positionInType(position));
            JugglingDatabase jugglowDatabase = JugglingDatabase.getInstance();

            // A name stored in the database replaces the default label. The default is "Sellafen "
            // plus the address from index 9 on; for 00:11:22:33:44:55 that is "Sellafen 33:44:55".
            String newName = jugglowDatabase.getDeviceName(deviceId);
            if(newName == null){
                deviceViewHolder.deviceText.setText("Sellafen "+ deviceId.substring(9));
            }else {
                deviceViewHolder.deviceText.setText(newName);
            }
            deviceViewHolder.layout.setOnClickListener(new DetectedDeviceClickListener(this, deviceId));
        } else if (holder instanceof DeviceBatteryViewHolder) {
            DeviceBatteryViewHolder deviceViewHolder = (DeviceBatteryViewHolder) holder;
            String deviceId = (String) connectedDevices.get(positionInType(position));

            // BallManager keeps one selected ball for all callers, so the ball is selected before
            // the colour and battery getters read it and cleared afterwards. getLabel selects the
            // same ball again, since its index is also position - 1.
            fragment.connectionManager.selectBall(deviceId);
            deviceViewHolder.deviceText.setText(getLabel(position));
            // The first entry of the selected colours tints the ball icon.
            deviceViewHolder.ballColor.setColorFilter(fragment.connectionManager.getSelectedColors()[0]);
            BatteryIcons.setBatteryIcon(deviceViewHolder.batteryStatus,
                    fragment.connectionManager.getSelectedBatteryLevel(), false);
            fragment.connectionManager.selectBall(null);

            deviceViewHolder.layout.setOnClickListener(new BallDetailsClickListener(this, deviceId));

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (position == 0) {
                // Position 0 is the connected header and shows the connected count; any other
                // header shows the detected count.
                headerViewHolder.headerText.setText(getLabel(position) + " " + connectedDevices.size());
            } else {
                headerViewHolder.headerText.setText(getLabel(position) + " " + detectedDevices.size());
            }
        } else if (holder instanceof EmptyListViewHolder) {
            EmptyListViewHolder emptyViewHolder = (EmptyListViewHolder) holder;
            emptyViewHolder.emptyText.setText(getLabel(position));
        }
    }

    public void addDetectedDevice(String address) {
        // An address already in either list is ignored, so a ball never shows in both sections.
        if(!this.detectedDevices.contains(address) && !this.connectedDevices.contains(address)) {
            detectedDevices.add(address);
            notifyDataSetChanged();
        }
    }

    public void setDetectedDevices(List devices) {
        if (devices != null) {
            this.detectedDevices.clear();
            // The adapter keeps the passed list object itself after clearing its old one. A null
            // argument leaves the current list in place.
            this.detectedDevices = devices;
            notifyDataSetChanged();
        }
    }

    public void addConnectedDevice(String address) {
        if(!this.connectedDevices.contains(address)) {
            connectedDevices.add(address);
            notifyDataSetChanged();
        }
    }

    public void setConnectedDevices(List devices) {
        if (devices != null) {
            this.connectedDevices.clear();
            // Same as setDetectedDevices: the passed list itself is kept, and null changes
            // nothing.
            this.connectedDevices = devices;
            notifyDataSetChanged();
        }
    }

    public void removeDetectedDevice(String address) {
        if (detectedDevices.contains(address)) {
            detectedDevices.remove(address);
            notifyDataSetChanged();
        }
    }

    public void removeConnectedDevice(String address) {
        if (connectedDevices.contains(address)) {
            connectedDevices.remove(address);
            notifyDataSetChanged();
        }
    }

    public void refreshConnectedDevice(String address){
        for(int i=0;i<connectedDevices.size(); i++){
            if(((String)connectedDevices.get(i)).equals(address)){
                // Connected rows start at position 1, after the first header, hence i + 1.
                notifyItemChanged(i+1);
            }
        }
    }
}
