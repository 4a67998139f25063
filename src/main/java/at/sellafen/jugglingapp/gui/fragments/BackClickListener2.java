package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final ColorChangeFragment2 fragment;

    BackClickListener2 (ColorChangeFragment2 fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        // Popping leaves this fragment, so its onPause stores the picked color.
        this.fragment.getFragmentManager().popBackStack();

    }
}
