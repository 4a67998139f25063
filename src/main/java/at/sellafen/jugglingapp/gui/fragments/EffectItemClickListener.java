/*
 * On click, applies the effect named at its position in the adapter's list, with false as the
 * second argument, and shows that name as the current effect.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class EffectItemClickListener implements View.OnClickListener {

    final EffectSpinnerAdapter adapter;
    final int position;
    EffectItemClickListener(EffectSpinnerAdapter spinnerAdapter, int itemPosition) {
        adapter = spinnerAdapter;
        position = itemPosition;
    }

    @Override
    public void onClick(View v) {

        // A position equal to the list size, one past the last name, does nothing.
        if (position != adapter.effectNames.size()) {
            adapter.fragment.selectEffect(adapter.effectNames.get(position), false);
            adapter.fragment.currentEffectText.setText(adapter.effectNames.get(position));
        }
    }
}
