/*
 * On an Update all tap, queues one DeviceUploader per connected ball with DeviceManager. Each
 * uploader is built from the firmware file held by MainActivity.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.firmware.DeviceUploader;
import at.sellafen.jugglingapp.firmware.DeviceManager;
import at.sellafen.jugglingapp.firmware.FirmwareFile;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

import java.util.ArrayList;

class UpdateAllListener implements View.OnClickListener{

    final ConnectFragment fragment;

    UpdateAllListener(ConnectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FirmwareFile file = ((MainActivity)fragment.getActivity()).getFirmwareFile();
        ArrayList<String> connectedDevices = BleServiceClient.getInstance().getConnectedAddresses();
        for(String address : connectedDevices){
            try {
                // Each uploader gets file.duplicate() rather than the shared file. A failure for
                // one address is printed and the loop moves on; if getFirmwareFile() returned
                // null, every address fails this way.
                DeviceManager.getInstance().addTask(new DeviceUploader(address, file.duplicate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
