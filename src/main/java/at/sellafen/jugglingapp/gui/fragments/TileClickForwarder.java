/*
 * Passes a click on the battery icon strip to the enclosing connection tile, so both react the
 * same way.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

class TileClickForwarder implements View.OnClickListener {

	final MainFragment fragment;
	final RelativeLayout layout;

	TileClickForwarder(MainFragment main, RelativeLayout layout){
		this.fragment = main;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.callOnClick();
	}
}
