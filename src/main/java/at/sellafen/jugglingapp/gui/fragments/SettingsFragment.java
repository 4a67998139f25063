/*
 * Settings screen that loads the sound and safe-mode switches from stored string settings, wires
 * click listeners for the color pickers and reset buttons, and listens for color-change broadcasts
 * while its view exists. Both receivers are registered in onCreateView and unregistered in
 * onDestroyView. backgroundColorReceiver is nulled in onDestroyView and rebuilt on the next
 * onCreateView, which is why it is created in two places. Reset choices come back through
 * onConfirm, and onResume repaints the layout from the stored background color.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.dialogs.ResetConfirmCallback;
import at.sellafen.jugglingapp.achievements.AchievementManager;

public class SettingsFragment extends Fragment implements ResetConfirmCallback {

    /**
     * View Elements
     */
    private RelativeLayout switchSound;
    private RelativeLayout switchSafeMode;
    private RelativeLayout resetStatisticsButton;
    private RelativeLayout resetAchievementsButton;
    private RelativeLayout resetAllButton;

    /**
     * Created with the fragment and again in onCreateView after onDestroyView has set it to null.
     * Its null state also tells onDestroyView whether the receivers are still registered.
     */
    private BroadcastReceiver backgroundColorReceiver = new ColorChangeReceiver(this);
    private View.OnClickListener backgroundColorClickListener = new BackgroundColorClickListener(this);
    private View.OnClickListener ballColorClickListener = new SettingsBallColorClickListener(this);
    /**
     * Never nulled, so the same instance is registered again each time the view is rebuilt.
     */
    private BroadcastReceiver ballColorReceiver = new ColorChangeDeselectReceiver(this);

    /**
     * Needs switchSound, switchSafeMode and the three reset buttons already found, so onCreateView
     * calls it last.
     */
    private void setupSettings(View v) {
        //Sound
        Switch settingSwitch = (Switch)this.switchSound.findViewById(R.id.change_switch);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
        // other value leaves the switch off.
        settingSwitch.setChecked(Boolean.parseBoolean(JugglingDatabase.getInstance().getSetting("soundEnabled")));
        settingSwitch.setOnCheckedChangeListener(new SoundCheckedListener(this));

        TextView info = (TextView)this.switchSound.findViewById(R.id.button_next_step_information);
        info.setText(R.string.sound_enabled);

        //Safe Mode
        settingSwitch = (Switch)this.switchSafeMode.findViewById(R.id.change_switch);
        settingSwitch.setChecked(Boolean.parseBoolean(JugglingDatabase.getInstance().getSetting("safeModeEnabled")));
        settingSwitch.setOnCheckedChangeListener(new SafeModeCheckedListener(this, v));

        info = (TextView)this.switchSafeMode.findViewById(R.id.button_next_step_information);
        info.setText(getString(R.string.safe_mode_enabled));

        //Background Color
        RelativeLayout backgrountColorButton = (RelativeLayout) v.findViewById(R.id.button_background_color);
        info = (TextView)backgrountColorButton.findViewById(R.id.button_next_step_information);
        info.setText(R.string.background_color);

        //Ball Color
        RelativeLayout ballConnectedColorButton = (RelativeLayout) v.findViewById(R.id.button_ball_connected_color);
        info = (TextView)ballConnectedColorButton.findViewById(R.id.button_next_step_information);
        info.setText(R.string.ball_connected_color);

        //Reset
        info = (TextView)this.resetStatisticsButton.findViewById(R.id.button_main_text);
        info.setText(R.string.reset_statistics);

        info = (TextView)this.resetAchievementsButton.findViewById(R.id.button_main_text);
        info.setText(R.string.reset_achievements);

        info = (TextView)this.resetAllButton.findViewById(R.id.button_main_text);
        info.setText(R.string.reset_game_data_and_settings);
    }

    @Override
    public void onConfirm(int which) {

        // Codes: 0 clears play history; 1 clears stored achievements and resets the in-memory
        // achievement manager so both agree; 2 resets settings. Any other value does nothing.
        switch(which){
            case 0:
                JugglingDatabase.getInstance().clearHistory();
                break;
            case 1:
                JugglingDatabase.getInstance().clearAchievements();
                AchievementManager.getInstance().reset();
                break;
            case 2:
                JugglingDatabase.getInstance().resetSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        // The settings button belongs to the activity's layout, not this fragment's, so it is
        // looked up on the activity.
        ImageButton settingsButton = (ImageButton) this.getActivity().findViewById(R.id.button_settings);
        settingsButton.setVisibility(View.GONE);

        //receives background and ball connected color changes; onDestroyView dropped the last one
        if(this.backgroundColorReceiver == null) this.backgroundColorReceiver = new ColorChangeReceiver(this);
        // Both receivers listen for the same action, so each color-change broadcast reaches both
        // of them.
        this.getActivity().registerReceiver(backgroundColorReceiver,
                new IntentFilter("at.fhhagenberg.sellafen.broadcast.colorChange"));
        this.getActivity().registerReceiver(ballColorReceiver,
                new IntentFilter("at.fhhagenberg.sellafen.broadcast.colorChange"));

        RelativeLayout backgrountColorButton = (RelativeLayout) v.findViewById(R.id.button_background_color);
        backgrountColorButton.setOnClickListener(backgroundColorClickListener);

        RelativeLayout ballConnectedColorButton =(RelativeLayout) v.findViewById(R.id.button_ball_connected_color);
        ballConnectedColorButton.setOnClickListener(ballColorClickListener);

        this.switchSound = (RelativeLayout) v.findViewById(R.id.switch_sound);
        this.switchSafeMode = (RelativeLayout) v.findViewById(R.id.switch_safe_mode);

        resetStatisticsButton = (RelativeLayout) v.findViewById(R.id.button_reset_statistics);
        resetStatisticsButton.setOnClickListener(new ResetStatisticsClickListener(this));

        resetAchievementsButton = (RelativeLayout) v.findViewById(R.id.button_reset_achievements);
        resetAchievementsButton.setOnClickListener(new ResetAchievementsClickListener(this));

        this.resetAllButton = (RelativeLayout) v.findViewById(R.id.button_reset_game_data_and_settings);
        this.resetAllButton.setOnClickListener(new ResetGameDataClickListener(this));

        TextView versionText = (TextView) v.findViewById(R.id.text_version_number);
        // Any failure reading the package version leaves the version text empty rather than
        // stopping the screen from being built.
        try {
            String versionName = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0).versionName;
            versionText.setText(versionName);
        } catch(Exception e) {
            versionText .setText("");
        }

        setupSettings(v);
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The null check keeps a second call from unregistering receivers that are no longer
        // registered, which Context.unregisterReceiver rejects with an IllegalArgumentException.
        // The ball receiver shares the check because both were registered together.
        if(this.backgroundColorReceiver != null)
        {
            this.getActivity().unregisterReceiver(this.backgroundColorReceiver);
            this.backgroundColorReceiver = null;
            this.getActivity().unregisterReceiver(this.ballColorReceiver);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // ColorChangeReceiver writes this setting as a signed decimal string, such as "-16777029"
        // for 0xFF0000BB, which Integer.parseInt reads back to the same color.
        int color = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));
        RelativeLayout layout = (RelativeLayout) getActivity().findViewById(R.id.layout_fragment_setting);
        layout.setBackgroundColor(color);
    }
}
