/*
 * Supplies the rows of a spinner listing the pattern names from PatternLibrary, and marks each
 * effect the fragment's color listener supports with a checkmark. The names are copied once in the
 * constructor. getCount reports how many there are, and getView binds each row by position. Row
 * clicks and preview clicks go to separate listener objects created per position.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ball.PatternLibrary;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.util.ArrayList;
import java.util.Arrays;

class EffectSpinnerAdapter extends ArrayAdapter {

    /**
     * Snapshot of the pattern names taken at construction. getCount uses this list, not the
     * ArrayAdapter's own item list, which stays empty because the super constructor gets no
     * objects.
     */
    ArrayList<String> effectNames;
    final BaseBallColorFragment fragment;

    public EffectSpinnerAdapter(BaseBallColorFragment aFragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        effectNames = new ArrayList();
        fragment = aFragment;
        effectNames.addAll(Arrays.asList(PatternLibrary.getInstance().getPatternNames()));
    }

    /**
     * A recycled row may be passed in, so every visible property (checkmark, background,
     * listeners, label, preview area) is set again on each call, not only after inflating.
     */
    private View bindView(final int position, View view) {
        if (view == null) {
            view = fragment.getActivity().getLayoutInflater().inflate(R.layout.ball_effect_spinner_item, null);
        }

        ImageView imageChecked = (ImageView)view.findViewById(R.id.checked_effect_chosen);
        // Without a color listener no effect counts as supported, so the checkmark stays hidden.
        if (fragment.colorListener != null) {
            if (fragment.colorListener.supportsEffect(effectNames.get(position))) {
                imageChecked.setVisibility(View.VISIBLE);
            } else {
                imageChecked.setVisibility(View.INVISIBLE);
            }
        } else {
            imageChecked.setVisibility(View.INVISIBLE);
        }

        // The stored setting must parse as a decimal integer color; otherwise parseInt throws and
        // the row is not built.
        view.setBackgroundColor(Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor")));
        view.setOnClickListener(new EffectItemClickListener(this, position));

        TextView labelText = (TextView) view.findViewById(R.id.text_effect_name);
        labelText.setText(effectNames.get(position));

        // The last entry gets no preview background and no preview click listener, also on a
        // recycled row.
        RelativeLayout relLayout = (RelativeLayout) view.findViewById(R.id.text_preview);
        // Example: with five names, position 4 is the last and takes the else branch.
        if (position != effectNames.size() - 1) {
            relLayout.setBackgroundColor(Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor")));
            relLayout.setOnClickListener(new EffectPreviewClickListener(this, position));
        } else {
            relLayout.setBackground(null);
            relLayout.setOnClickListener(null);
            relLayout.setClickable(false);
        }

        return view;
    }

    @Override
    public int getCount() {
        return effectNames.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView);
    }
}
