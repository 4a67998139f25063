/*
 * Manages one connected ball: shows and edits its name, opens its details, and offers reset name,
 * disconnect and shutdown actions. Those actions are handled by separate click listeners that
 * reach into this fragment's package-visible fields. While the screen is visible, the ball blinks
 * in its own first color, and a timer sends the steady color back after two seconds. The fragment
 * also listens for disconnect and loss events so it can close itself. On pause the timer is
 * cancelled and, unless an action set leaving, the steady color is restored.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.ball.LedSide;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.ball.PropertyListener;
import at.sellafen.jugglingapp.ball.ScanEvent;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DeviceInformationFragment extends Fragment implements PropertyListener {

    public static final String TAG = DeviceInformationFragment.class.getSimpleName();

    /**
     * Address taken from the arguments; the refresh task and the listeners use it to select this
     * ball again before sending.
     */
    String deviceAddress;

    BallManager ballController;

    EditText ballNameEdit;

    private TextView ballNameText;

    private RelativeLayout resetNameLayout;

    private RelativeLayout disconnectLayout;

    private RelativeLayout shutdownLayout;

    /**
     * Set by the disconnect and shutdown listeners before they pop the screen, so onPause skips
     * sending a color to that ball.
     */
    boolean leaving = false;

    /**
     * One-shot timer created with the view and cancelled on every pause.
     */
    private Timer refreshTimer;
    
    // Lets the ball blink in its color so it can be identified.
    private void sendTimingColor(String deviceAddress, int color) {
        BallManager controller = BallManager.getInstance();
        LightPreset preset = new LightPreset();
        preset.secondaryParam = color;
        preset.primaryParam = color;
        preset.flags = 128;
        preset.speed = 50;
        preset.increment = 1;
        
        // Apart from the timing fields, the preset matches sendColor: the same color on both
        // params and on both sides.
        preset.command = LedCommand.eSetTiming;
        preset.side = LedSide.eBoth;
        controller.selectBall(deviceAddress);
        controller.sendSetting(preset);
    }

    /**
     * Package-visible so RefreshTask can call it to replace the blinking with a steady color.
     */
    final void sendColor(String deviceAddress, int color) {
        BallManager controller = BallManager.getInstance();
        LightPreset preset = new LightPreset();
        preset.secondaryParam = color;
        preset.primaryParam = color;
        
        preset.command = LedCommand.eSetColor;
        preset.side = LedSide.eBoth;
        controller.selectBall(deviceAddress);
        controller.sendSetting(preset);
    }
    
    @Override
    public void onEvent(ScanEvent event, String deviceAddress) {
        switch (event) {
            case eDeviceDisconnected:
            case eDeviceLost:
                // Only events for this fragment's ball close the screen; other balls dropping out
                // are ignored.
                if (deviceAddress.equals(this.deviceAddress)) {
                    // Clears the callback before popping, so no further events reach a fragment
                    // that is leaving.
                    ballController.setEventCallback(null);
                    getFragmentManager().popBackStackImmediate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onIntChanged(String address, int slotCount) {
    }

    @Override
    public void onStringChanged(String address, String type) {
    }

    @Override
    public void onIntUpdated(String address, int error) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained fragment object and its fields survive configuration changes, but
        // onCreateView still runs again and schedules a new timer.
        setRetainInstance(true);

        View rootView = inflater.inflate(R.layout.fragment_device_information,
                container, false);

        ballController = BallManager.getInstance();
        this.deviceAddress = getArguments().getString("deviceAddress");
        ballController.selectBall(deviceAddress);

        ballNameText = (TextView) rootView.findViewById(R.id.text_ball_name);
        ballNameEdit = (EditText) rootView.findViewById(R.id.edit_ball_name);
        resetNameLayout = (RelativeLayout) rootView.findViewById(R.id.ball_reset_name);
        TextView resetName = (TextView) resetNameLayout.findViewById(R.id.button_main_text);
        resetName.setText(getString(R.string.reset_ball_name));
        disconnectLayout = (RelativeLayout) rootView.findViewById(R.id.ball_disconnect);
        TextView disconnect = (TextView) disconnectLayout.findViewById(R.id.button_main_text);
        disconnect.setText(getString(R.string.device_disconnect));

        shutdownLayout = (RelativeLayout) rootView.findViewById(R.id.ball_shutdown);
        TextView shutdown = (TextView) shutdownLayout.findViewById(R.id.button_main_text);
        shutdown.setText(R.string.text_button_shutdown);
        shutdown.setTextColor(Color.RED);

        RelativeLayout deviceInfo = (RelativeLayout) rootView.findViewById(R.id.ball_device_information);
        TextView deviceDetails = (TextView) deviceInfo.findViewById(R.id.button_next_step_information);
        deviceDetails.setText(getString(R.string.device_information));
        deviceInfo.setOnClickListener(new DeviceDetailsClickListener(this));
        
        RefreshTask task = new RefreshTask(this);
        refreshTimer = new Timer();
        // Runs once after 2000 ms on the timer's own thread and turns the blinking started in
        // onResume into a steady color.
        refreshTimer.schedule(task, 2000);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (leaving) {
            refreshTimer.cancel();
        } else {
            refreshTimer.cancel();
            // Restores the steady first color when the screen is left without a disconnect or
            // shutdown, for example by Back.
            sendColor(deviceAddress, ballController.getSelectedColors()[0]);
        }
        ballController.removeEventCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the identification blink each time the screen comes to the front.
        sendTimingColor(deviceAddress, ballController.getSelectedColors()[0]);
        int backgroundColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));
        getActivity().findViewById(R.id.layout_fragment_device_information)
                .setBackgroundColor(backgroundColor);

        List<ScanEvent> events = new ArrayList<>();
        events.add(ScanEvent.eDeviceDisconnected);
        events.add(ScanEvent.eDeviceLost);
        // The filter limits callbacks to the two events that onEvent handles.
        ballController.setEventCallbackWithFilter(this, events);

        ballNameText.setText(ballController.getSelectedName());
        ballNameEdit.setText(ballController.getSelectedName());
        // Listeners are attached here rather than in onCreateView, so they are set again on every
        // resume.
        ballNameEdit.setOnFocusChangeListener(new BallNameFocusListener(this));
        resetNameLayout.setOnClickListener(new ResetNameClickListener(this));
        disconnectLayout.setOnClickListener(new DisconnectClickListener(this));
        shutdownLayout.setOnClickListener(new ShutdownClickListener(this));
    }
}
