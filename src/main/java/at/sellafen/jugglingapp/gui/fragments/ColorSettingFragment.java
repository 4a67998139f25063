/*
 * Screen for picking a ball color from a spectrum image. onCreateView inflates the layout, shows
 * the activity's done button and attaches SettingSpectrumTouchListener, which moves the cursor and
 * writes each touched pixel into color. onResume loads the setting passed in the arguments and
 * starts color at its value. onPause writes color back into that setting and passes it to
 * MainActivity.storeState under "changedSetting".
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.ColorSetting;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

/**
 * This class is a fragment and will be used to
 * choose the color of a ball with a color spectrum.
 */
public class ColorSettingFragment extends Fragment {
	/**
	 * Package-visible so SettingSpectrumTouchListener can read the image and move the cursor.
	 */
	ImageView spectrumImage;
	ImageView spectrumCursor;
    private ImageButton doneButton;
    private ColorSetting colorSetting;
	
    /**
     * The setting's color from onResume on; SettingSpectrumTouchListener writes it on each touch.
     */
    int color = Color.BLACK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        View view = inflater.inflate(R.layout.fragment_color_change, container, false);

        // The done button belongs to the activity layout, not this view, so it is made visible
        // here and hidden again in onPause.
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new ColorSettingBackClickListener (this));

        ((TextView) view.findViewById(R.id.text_background_color_title)).setText(R.string.ball_color);

		spectrumImage = (ImageView) view.findViewById(R.id.image_spectrum);
		spectrumCursor = (ImageView) view.findViewById(R.id.image_spectrum_cursor);
		
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_spectrum);
		        
		layout.setOnTouchListener(new SettingSpectrumTouchListener  (this));
	
		return view;
	}

    @Override
    public void onPause() {
		super.onPause();

        this.doneButton.setVisibility(View.GONE);

        // colorSetting comes from the arguments read in onResume; the value is boxed as Integer,
        // the type onResume casts it back to.
        this.colorSetting.setValue(Integer.valueOf(color));

        // hand the changed setting back to the activity
        Bundle args = new Bundle();
        args.putParcelable("changedSetting", this.colorSetting);

        ((MainActivity) getActivity()).storeState(args);
	}
	
    @Override
    public void onResume() {
        super.onResume();

        // The background color setting is parsed as a decimal integer string, so a non-numeric
        // value throws NumberFormatException here.
        Integer bgColor = Integer.parseInt(
                JugglingDatabase.getInstance().getSetting("backgroundColor"));
        getActivity().findViewById(R.id.layout_fragment_color_change).setBackgroundColor(bgColor.intValue());

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.colorSetting = bundle.getParcelable("changedSetting");
            this.color = (Integer) this.colorSetting.getValue();
        }

   }
}
