/*
 * Lists the connected balls through ConnectedDeviceAdapter, above an all-balls row and a colour
 * preview. The fragment hears from the shared BallManager only between onResume and onPause. It
 * filters for connect, disconnect and lost events, and each one edits the list by address and then
 * reapplies the all-balls row state. On resume it also reloads the whole list. It then reads
 * MainActivity's shared state to decide whether every row and the preview change, or only the last
 * selected ball's row.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.norvario.log.Log;
import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.PropertyListener;
import at.sellafen.jugglingapp.ball.ScanEvent;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class BallColorEffectFragment extends Fragment implements PropertyListener {

    private ConnectedDeviceAdapter deviceAdapter;



    private RelativeLayout connectedBallsLayout;

    private ImageView colorPreview;
    /**
     * Never changed in this class; it only tints the preview in onCreateView, and onResume may
     * tint it from the shared state afterwards.
     */
    private int selectedColor = Color.WHITE;

    BallManager ballManager;
    static private final String TAG = BallColorEffectFragment.class.getSimpleName();
    /**
     * Static, so it outlives fragment instances; a null value matches no row in refreshDevice.
     */
    static String selectedBallId = null;
    private TextView connectedBallsText;


    /**
     * Fades every child of the all-balls row to 40% opacity, makes the row unclickable and swaps
     * its label for the no-balls text.
     */
    private void showNoBallsState() {
        connectedBallsLayout.setClickable(false);
        int k = 0;
        while(k < connectedBallsLayout.getChildCount()) {
            connectedBallsLayout.getChildAt(k).setAlpha(.4f);
            k++;
        }
        connectedBallsText.setText(getString(R.string.color_effect_no_balls));

    }

    /**
     * Dims the all-balls row when no ball is connected, and shows it in full otherwise.
     */
    private void showBallCountState() {
        // A count of 0 dims the row; one ball or more enables it.
        if (ballManager.getBallCount() > 0) {
            showConnectedBallsState();
        } else {
            showNoBallsState();
        }
    }

    /**
     * Undoes showNoBallsState and attaches a fresh AllBallsClickListener on each call, replacing
     * the one before.
     */
    private void showConnectedBallsState() {
        int k = 0;
        connectedBallsLayout.setClickable(true);
        while(k < connectedBallsLayout.getChildCount()) {
            connectedBallsLayout.getChildAt(k).setAlpha(1f);
            k++;
        }
        connectedBallsLayout.setOnClickListener(new AllBallsClickListener(this));
        connectedBallsText.setText(getString(R.string.connected_balls));
    }

    @Override
    public void onEvent(ScanEvent event, String address) {
        // Lost and disconnected remove every entry with that address, and an unknown address
        // changes nothing. A connect appends the address without checking whether it is already
        // listed.
        if (event == ScanEvent.eDeviceDisconnected || event == ScanEvent.eDeviceLost) {
            deviceAdapter.removeDevice(address);
        } else if (event == ScanEvent.eDeviceConnected) {
            deviceAdapter.addDevice(address);
        }
        // The all-balls row follows the ball count, as set in onCreateView.
        showBallCountState();
    }

    @Override
    public void onIntChanged(String address, int slotCount) {

    }

    @Override
    public void onStringChanged(String address, String type) {
        // Any string change rebinds the row, so name and colour are read from the ball manager
        // again.
        Log.info(TAG, "Device " + address + " notification of type " + type + " callback.");
        deviceAdapter.refreshDevice(address);
    }

    @Override
    public void onIntUpdated(String address, int error) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields survive activity recreation, but each call here still builds
        // a new adapter.
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.fragment_ball_color_effect_main, container, false);

        // Hide the settings button of the main activity
        ImageButton settingsBtn = (ImageButton)getActivity().findViewById(R.id.button_settings);
        // This fragment never shows the button again; MainActivity does so once the back stack
        // empties.
        settingsBtn.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.color_effect_settings_recycler_view);
        connectedBallsLayout = (RelativeLayout)rootView.findViewById(R.id.layout_set_listitem_all_balls);




        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled from the ball manager in onResume.
        deviceAdapter = new ConnectedDeviceAdapter(this);
        recyclerView.setAdapter(deviceAdapter);
        colorPreview = (ImageView) rootView.findViewById(R.id.color_sellafen_ball);
        colorPreview.setColorFilter(selectedColor);
        connectedBallsText = (TextView) rootView.findViewById(R.id.text_connected_balls);
        // Must be set before showBallCountState and before any row is bound, since both read the
        // ball manager.
        this.ballManager = BallManager.getInstance();
        showBallCountState();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events missed while paused are made up by the full reload in onResume.
        ballManager.removeEventCallback(this);
    }

    @Override
    public void onResume() {

        super.onResume();

        String bgColor = JugglingDatabase.getInstance().getSetting("backgroundColor");
        // The setting is a decimal string parsed to an ARGB int, e.g. "-1" gives opaque white; a
        // non-numeric value throws NumberFormatException.
        int colorInt = Integer.parseInt(bgColor);
        RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.layout_fragment_ball_color_effect_main);
        layout.setBackgroundColor(colorInt);

        if (ballManager != null) {
            // Only these three event types reach onEvent, which handles exactly them.
            List<ScanEvent> eventFilter = new ArrayList<ScanEvent>();
            eventFilter.add(ScanEvent.eDeviceLost);
            eventFilter.add(ScanEvent.eDeviceDisconnected);
            eventFilter.add(ScanEvent.eDeviceConnected);
            ballManager.setEventCallbackWithFilter(this, eventFilter);
            // setDevices copies the list, so later edits from onEvent leave the ball manager's
            // list alone.
            deviceAdapter.setDevices(ballManager.getBalls());
            // Balls may have connected or gone while paused, so the all-balls row follows too.
            showBallCountState();


        }

        Bundle state = ((MainActivity)getActivity()).getSharedState();
        if (state != null) {
            // A missing flag reads as false, so only the selected ball's row is refreshed; a
            // missing allBallColor reads as 0.
            if (state.getBoolean("allBallsChanged")) {
                for (int i = 0; i < deviceAdapter.deviceAddresses.size(); i++) {
                    deviceAdapter.notifyItemChanged(i);
                }
                int color = state.getInt("allBallColor");
                colorPreview.setColorFilter(color);
            }
            else {
                deviceAdapter.refreshDevice(selectedBallId);
            }
        }
    }


}
