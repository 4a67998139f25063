/*
 * Click handler that flips the catch/time tile between catches and time, then refreshes so the
 * tile observes and shows the newly chosen counter.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Toggles between catch/time modes on the CatchTimeTile.
 */
class TileModeToggleListener implements View.OnClickListener {
	final CatchTimeTile tile;

	TileModeToggleListener(CatchTimeTile tile) {
		this.tile = tile;
	}

	@Override
	public void onClick(View v) {
		if(tile.mode == TileMode.CATCHES) {
			tile.mode = TileMode.TIME;
		} else {
			tile.mode = TileMode.CATCHES;
		}
		
		tile.refresh();
	}
}
