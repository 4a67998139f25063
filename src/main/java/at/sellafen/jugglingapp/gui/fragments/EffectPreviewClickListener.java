package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class EffectPreviewClickListener implements View.OnClickListener {

    final EffectSpinnerAdapter adapter;
    final int position;
    EffectPreviewClickListener(EffectSpinnerAdapter spinnerAdapter, int itemPosition) {
        adapter = spinnerAdapter;
        position = itemPosition;
    }

    @Override
    public void onClick(View v) {
        // Passes true where EffectItemClickListener passes false, and leaves currentEffectText as
        // it is; position must be a valid index.
        adapter.fragment.selectEffect(adapter.effectNames.get(position), true);
    }
}
