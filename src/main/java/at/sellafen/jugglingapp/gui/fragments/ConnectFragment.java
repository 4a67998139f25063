/*
 * Runs the ball connection screen. It builds a two-section list of connected and detected balls
 * and keeps that list, the Connect all and Disconnect all buttons, the scanning indicator and two
 * progress dialogs in step with scan and connection events from BallManager. Listeners and
 * runnables in this package reach into its package-private fields, so connectionManager, the
 * dialogs, scanningIndicator, scanningAnimation and updateAllLayout are shared state. onCreateView
 * must run first because it creates all of these. onResume then registers the fragment for events
 * and data and reloads both lists, and onPause unregisters it.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;
import at.sellafen.jugglingapp.ball.PropertyListener;
import at.sellafen.jugglingapp.ball.ScanEvent;
import at.sellafen.jugglingapp.ball.VersionListener;
import at.sellafen.jugglingapp.firmware.Version;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.dialogs.BtCallbackErrorDialog;
import at.sellafen.jugglingapp.gui.dialogs.ResetCallback;
import at.norvario.ble.TimeoutListener;
import at.sellafen.jugglingapp.gui.dialogs.TimeoutProgressDialog;

import java.util.ArrayList;

public class ConnectFragment extends Fragment implements VersionListener, PropertyListener, ResetCallback, TimeoutListener{

    /**
     * Set in onCreateView from BallManager.getInstance(). DeviceListAdapter and the click
     * listeners and runnables in this package use it directly.
     */
    BallManager connectionManager;
    private DeviceListAdapter deviceListAdapter;

    /**
     * Shows either scanningAnimation or a static green circle. ShowScanningRunnable and
     * HideScanningRunnable swap between the two.
     */
    ImageView scanningIndicator;
    AnimationDrawable scanningAnimation;

    /**
     * connectingDialog is shown for a single connect with a 5000 ms timeout, and connectAllDialog
     * for Connect all with 15000 ms. Both report expiry to onTimeout.
     */
    TimeoutProgressDialog connectingDialog;
    TimeoutProgressDialog connectAllDialog;

    private ImageButton optionsButton;
    private ImageButton connectInfoButton;

    private RelativeLayout connectAllLayout;
    private RelativeLayout disconnectAllLayout;
    /**
     * Package-private because SetUpdateVisibilityRunnable sets its visibility.
     */
    RelativeLayout updateAllLayout;

    /**
     * ConnectInfoClickListener uses this to build the info dialog's fragment tag.
     */
    static final String TAG = ConnectFragment.class.getSimpleName();

    //Called to instantiate the view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes such as rotation, so its
        // fields survive while the view is rebuilt.
        setRetainInstance(true);

        // Set view to fragment_connect.xml
        View view = inflater.inflate(R.layout.fragment_connect, container, false);

        // The settings, options and info buttons belong to the activity layout, not to this
        // fragment's view, so they are looked up through getActivity().
        ImageButton settingsButton = (ImageButton) getActivity().findViewById(R.id.button_settings);
        settingsButton.setVisibility(View.GONE);

        //Connect the connectRecyclerView to the RecyclerView widget
        RecyclerView connectRecyclerView = (RecyclerView) view.findViewById(R.id.connected_balls_recycler_view);
        scanningIndicator = (ImageView) view.findViewById(R.id.circle_progress);

        // Use a LinearLayoutManager
        LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        // Set the LinearLayoutManager for the RecyclerView
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        connectRecyclerView.setLayoutManager(llm);

        // Specify the adapter for the data that is added to the RecyclerView
        deviceListAdapter = new DeviceListAdapter(this);
        connectRecyclerView.setAdapter(deviceListAdapter);

        // The adapter constructor only reads string resources. connectionManager is first read
        // when rows are bound.
        connectionManager = BallManager.getInstance();

        connectAllLayout = (RelativeLayout) view.findViewById(R.id.layout_connect_all_juggglows);
        disconnectAllLayout = (RelativeLayout) view.findViewById(R.id.layout_disconnect_all_juggglows);
        updateAllLayout = (RelativeLayout) view.findViewById(R.id.layout_update_all_juggglows);

        // Update all is wired once here. Whether it shows is decided by
        // refreshUpdateAllVisibility.
        updateAllLayout.setOnClickListener(new UpdateAllListener(this));

        connectingDialog = new TimeoutProgressDialog(view.getContext());
        connectAllDialog = new TimeoutProgressDialog(view.getContext());

        optionsButton = (ImageButton) getActivity().findViewById(R.id.button_options);
        optionsButton.setOnClickListener(new OptionsClickListener(this));

        connectInfoButton = (ImageButton) getActivity().findViewById(R.id.button_connect_info);
        connectInfoButton.setOnClickListener(new ConnectInfoClickListener(this));

        // Prepare animation of scanning indicator
        initScanningAnimation();
        // Animates only when Bluetooth is on; otherwise the indicator keeps the image from the
        // layout.
        showScanningIndicator();

        // Needs connectionManager and both button layouts, which is why it comes last.
        updateButtonStates();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters so that scan events and data changes stop reaching the fragment and its
        // adapter while it is not in front. onResume registers it again.
        connectionManager.removeEventCallback(this);
        connectionManager.removeDataListener(this);
        // The options and info buttons live in the activity, so they are hidden here and shown
        // again in onResume.
        optionsButton.setVisibility(View.INVISIBLE);
        connectInfoButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        JugglingDatabase jugglingDatabase = JugglingDatabase.getInstance();
        // The backgroundColor setting is stored as a string that holds an int colour. It is parsed
        // on every resume, so a change made elsewhere shows when the screen comes back.
        int selectedColor = Integer.parseInt(jugglingDatabase.getSetting("backgroundColor"));
        RelativeLayout connectLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_fragment_set);
        connectLayout.setBackgroundColor(selectedColor);

        connectionManager.setEventCallback(this);

        // refresh the device lists from the ball manager
        deviceListAdapter.setConnectedDevices(connectionManager.getBalls());
        // Events missed while paused are made up for by reloading both lists from BallManager.
        deviceListAdapter.setDetectedDevices(connectionManager.getDisconnectedBalls());

        //show buttons again after resume
        optionsButton.setVisibility(View.VISIBLE);
        connectInfoButton.setVisibility(View.VISIBLE);

        connectionManager.addDataListener(this);
        // Software versions may have changed while the fragment was paused, so Update all is
        // checked again.
        refreshUpdateAllVisibility();
    }

    void showConnectPopup(View v) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window_connect, null);

        JugglingDatabase sellafenDatabase = JugglingDatabase.getInstance();
        // parseBoolean gives false for null or for any text other than "true" in any case. In that
        // case the checkbox keeps the image from its layout.
        boolean safeModeEnabled = Boolean.parseBoolean(sellafenDatabase.getSetting("safeModeEnabled"));
        ImageView safeModeCheckbox = (ImageView) popupView.findViewById(R.id.safe_mode_checkbox);
        if(safeModeEnabled) {
            safeModeCheckbox.setImageResource(R.drawable.ic_check_box_white_24dp);
        }

        // Creating the PopupWindow
        PopupWindow connectPopupWindow = new PopupWindow(getActivity().getApplicationContext());
        connectPopupWindow.setContentView(popupView);
        connectPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        connectPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        connectPopupWindow.setFocusable(true);
        connectPopupWindow.showAsDropDown(v);

        // The listener keeps the checkbox view so that it can flip its image on each tap.
        safeModeCheckbox.setOnClickListener(new SafeModeToggleListener(this, safeModeCheckbox));
    }

    @Override
    public void onEvent(ScanEvent e, String address) {
        // Only the connecting dialog and the scanning indicator are posted to the UI thread. The
        // list and button changes run on the thread that delivers the event.
        switch (e) {
            case eScanningEnabled:
                showScanningIndicator();
                break;
            case eScanningDisabled:
                hideScanningIndicator();
                break;
            case eDeviceDiscovered:
                // addDetectedDevice ignores an address already in either list, so repeated
                // discoveries of one ball add a single row.
                deviceListAdapter.addDetectedDevice(address);
                updateButtonStates();
                break;
            case eDeviceLost:
                deviceListAdapter.removeDetectedDevice(address);
                break;
            case eDeviceConnecting:
                getActivity().runOnUiThread(new ShowConnectingDialogRunnable(this));
                break;
            case eDeviceConnected:
                onDeviceConnected(address);
                // Each connection restarts the connect-all timer, so its 15000 ms count from the
                // latest connection rather than from the tap.
                connectAllDialog.restartTimer();
                // Scanning is started again after every connection, as onTimeout also does.
                BleServiceClient.getInstance().startScan();
                break;
            case eDeviceDisconnected:
                onDeviceDisconnected(address);
                break;
        }
    }

    /**
     * Moves the address from the connected section back to the detected one, then updates the
     * buttons and Update all. The connect-all dialog closes only once no ball is connected. For
     * example, with two connected balls dropping one at a time, it closes on the second.
     */
    private void onDeviceDisconnected(String address) {
        deviceListAdapter.removeConnectedDevice(address);
        deviceListAdapter.addDetectedDevice(address);
        updateButtonStates();
        refreshUpdateAllVisibility();
        connectingDialog.dismiss();
        if(connectionManager.getBallCount() == 0 && connectAllDialog.isShowing()) {
            connectAllDialog.dismiss();
        }
    }

    private void onDeviceConnected(String address) {
        deviceListAdapter.removeDetectedDevice(address);
        deviceListAdapter.addConnectedDevice(address);
        updateButtonStates();
        connectingDialog.dismiss();
        // getDisconnectedCount() is the same count that enables Connect all in updateButtonStates.
        // Its reaching zero closes the connect-all dialog.
        if(connectionManager.getDisconnectedCount() == 0 && connectAllDialog.isShowing()) {
            connectAllDialog.dismiss();
        }
    }

    @Override
    public void onStringChanged(String address, String data) {
        // Only that ball's row is redrawn. data is unused because the row reads its values from
        // BallManager when it is bound.
        deviceListAdapter.refreshConnectedDevice(address);
    }

    @Override
    public void onIntChanged(String address, int value) { }

    @Override
    public void onIntUpdated(String address, int code) {
        FragmentManager fm = getFragmentManager();
        // Looks the dialog up by tag so that at most one error dialog is shown. While one is
        // added, later codes and their addresses are dropped.
        BtCallbackErrorDialog dialog = (BtCallbackErrorDialog) fm.findFragmentByTag("bt_callback_error_dialog");
        if (dialog == null || !dialog.isAdded()) {
            // Passes this fragment as the ResetCallback, so the dialog can call onReset.
            dialog = BtCallbackErrorDialog.newInstance(this);
            dialog.setCancelable(true);
            dialog.setAddress(address);
            dialog.setCode(code);
            dialog.show(getFragmentManager(), "bt_callback_error_dialog");
        }
    }

    @Override
    public void onHardwareVersion(String address, Version version) { }

    @Override
    public void onFirmwareVersion(String address, Version version) { }

    /**
     * A newly reported software version can change whether Update all applies.
     */
    @Override
    public void onSoftwareVersion(String address, Version version) { refreshUpdateAllVisibility(); }

    @Override
    public void onReset() {
        // BluetoothResetTask sleeps between disable and enable, so posting it here blocks the UI
        // thread for that pause.
        getActivity().runOnUiThread(new BluetoothResetTask(this));
    }

    private void initScanningAnimation() {
        // Loops green, yellow and red frames of 1000 ms each, so one cycle takes 3 s, with a 1000
        // ms fade-in and a 500 ms fade-out between frames.
        scanningAnimation = new AnimationDrawable();
        scanningAnimation.addFrame(getResources().getDrawable(R.drawable.color_green_circle_progress), 1000);
        scanningAnimation.addFrame(getResources().getDrawable(R.drawable.color_yellow_circle_progress), 1000);
        scanningAnimation.addFrame(getResources().getDrawable(R.drawable.color_red_circle_progress), 1000);
        scanningAnimation.setEnterFadeDuration(1000);
        scanningAnimation.setExitFadeDuration(500);
        scanningAnimation.setOneShot(false);
    }

    private void showScanningIndicator() {
        // With Bluetooth off nothing changes, so the indicator keeps whatever image it had.
        if(isBluetoothEnabled()) {
            getActivity().runOnUiThread(new ShowScanningRunnable(this));
        }
    }

    private void hideScanningIndicator() {
        getActivity().runOnUiThread(new HideScanningRunnable(this));
    }

    private boolean isBluetoothEnabled(){
        final BluetoothManager btManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = btManager.getAdapter();
        return bluetoothAdapter.isEnabled();
    }

    private void updateButtonStates() {
        // Connect all is enabled when at least one ball is detected but not connected, and
        // Disconnect all when at least one is connected. For example, 2 detected and 0 connected
        // enables only Connect all.
        if (connectionManager.getDisconnectedCount() > 0) {
            enableConnectAll();
        }else{
            disableConnectAll();
        }

        if (connectionManager.getBallCount() > 0) {
            enableDisconnectAll();
        } else {
            disableDisconnectAll();
        }
    }
    private void disableConnectAll(){
        // Disabling makes the layout not clickable and dims every child to 40 % opacity. The
        // listener from an earlier enable stays attached.
        connectAllLayout.setClickable(false);
        for(int i=0 ;i<connectAllLayout.getChildCount();i++){
            View childView = connectAllLayout.getChildAt(i);
            childView.setAlpha(0.4F);
        }
    }

    private void enableConnectAll(){
        connectAllLayout.setClickable(true);
        for(int i=0 ;i<connectAllLayout.getChildCount();i++){
            View childView = connectAllLayout.getChildAt(i);
            childView.setAlpha(1.0F);
        }

        // Each enable installs a new listener that replaces the previous one.
        connectAllLayout.setOnClickListener(new ConnectAllClickListener(this));
    }

    private void disableDisconnectAll(){
        disconnectAllLayout.setClickable(false);
        for(int i=0 ;i<disconnectAllLayout.getChildCount();i++){
            View childView = disconnectAllLayout.getChildAt(i);
            childView.setAlpha(0.4F);
        }
    }

    private void enableDisconnectAll(){
        disconnectAllLayout.setClickable(true);
        for(int i=0 ;i<disconnectAllLayout.getChildCount();i++){
            View childView = disconnectAllLayout.getChildAt(i);
            childView.setAlpha(1.0F);
        }
        disconnectAllLayout.setOnClickListener(new DisconnectAllClickListener(this));
    }

    private void setUpdateAllVisibility(int visibility){
        Runnable runnable = new SetUpdateVisibilityRunnable(this, visibility);
        // Runs at once when already on the main thread and posts to it otherwise, so
        // refreshUpdateAllVisibility can be called from version callbacks on any thread.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        }else{
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Update all becomes visible once firmwareVersion.compareTo(version) is negative for any
     * connected ball. It stays GONE when getFirmwareVersion() is null, there are no addresses, or no ball
     * qualifies.
     */
    private void refreshUpdateAllVisibility(){
        int visible = View.GONE;
        // The host activity must be MainActivity. Its firmware version is what every connected
        // ball's software version is compared with.
        Version firmwareVersion = ((MainActivity)getActivity()).getFirmwareVersion();
        if(firmwareVersion != null) {
            ArrayList<String> addresses = BleServiceClient.getInstance().getConnectedAddresses();
            if (addresses != null) {
                for (String address : addresses) {
                    // Each address is looked up again in BleServiceClient. Addresses with no ball
                    // or no software version are skipped.
                    SellafenBallDevice ball = BleServiceClient.getInstance().getBall(address);
                    if (ball != null) {
                        Version ballInfo = ball.getSoftwareVersion();
                        if (ballInfo != null) {
                            if (firmwareVersion.compareTo(ballInfo) < 0) {
                                //an update is offered for this ball
                                visible = View.VISIBLE;
                                // One qualifying ball is enough, so the loop stops at the first.
                                break;
                            }
                        }
                    }
                }
            }
        }
        setUpdateAllVisibility(visible);
    }

    /**
     * Called when a connecting or connect-all dialog runs out. It restarts scanning, which the
     * connect stopped, and the indicator if Bluetooth is on.
     */
    @Override
    public void onTimeout() {
        BleServiceClient.getInstance().startScan();
        showScanningIndicator();
    }

}
