/*
 * A row for one setting that leads to a separate editor screen. The constructor inflates the
 * next-step button layout and attaches a click listener to its root. setSetting stores the bound
 * setting, which the listener reads when the row is tapped, and shows the setting's first hint.
 * Subclasses make extra views visible and add to setSetting.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.Setting;
import at.sellafen.jugglingapp.gui.utils.PlayHints;

public class NextStepViewHolder extends SettingViewHolder {

    protected TextView informationView;

    /**
     * The listener reads this field when the row is tapped, so a recycled row opens the setting it
     * is currently bound to.
     */
    protected Setting setting;

    public NextStepViewHolder(ViewGroup parent, LayoutInflater inflater, FragmentManager fragmentManager) {
        super(inflater.inflate(R.layout.button_sellafen_next_step, parent, false));

        informationView = (TextView) itemView.findViewById(R.id.button_next_step_information);
        RelativeLayout root = (RelativeLayout) itemView.findViewById(R.id.button_next_step_root);
        root.setOnClickListener(new NextStepClickListener(this, this, fragmentManager));
    }

    protected static Fragment createFragment(Setting setting) {
        Fragment fragment = null;

        // Any type besides these three returns null.
        switch (setting.getType()) {
            case NUMERICAL:
                fragment = new NumericSettingFragment();
                break;
            case DURATION:
                fragment = new DurationSettingFragment();
                break;
            case COLOR:
                fragment = new ColorSettingFragment();
                break;
        }

        return fragment;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
        informationView.setText(PlayHints.getFirstHint(setting.getKey(), informationView.getContext()));
    }
}
