/*
 * Shows a color setting as a next-step row whose indicator circle is filled with the setting's
 * color. The constructor makes the indicator image visible. Each bind replaces the
 * color_indication layer of the image's layered drawable with a freshly mutated circle painted in
 * the setting's value.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentManager;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.Setting;

public class ColorSettingViewHolder extends NextStepViewHolder {

    private ImageView colorIndicator;

    public ColorSettingViewHolder(ViewGroup parent, LayoutInflater inflater, FragmentManager fragmentManager) {
        super(parent, inflater, fragmentManager);

        colorIndicator = (ImageView) itemView.findViewById(R.id.button_next_step_current_setting_color);
        colorIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSetting(Setting setting) {
        super.setSetting(setting);
        // The cast assumes the indicator's image is a LayerDrawable. It is mutated before its
        // layer is swapped below.
        LayerDrawable imageDrawable = (LayerDrawable) colorIndicator.getDrawable();
        imageDrawable.mutate();
        // Mutated too, so this row's color does not reach every circle loaded from the resource.
        GradientDrawable palleteCircle = (GradientDrawable) colorIndicator.getResources().getDrawable(R.drawable.color_circle_play).mutate();
        if (palleteCircle != null) {
            // The setting's value must be an Integer color; a value of any other type throws
            // ClassCastException at this cast.
            palleteCircle.setColor((Integer)setting.getValue());
            imageDrawable.setDrawableByLayerId(R.id.color_indication, palleteCircle);
        }
    }
}
