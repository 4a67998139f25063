/*
 * Click handler that cycles the height tile through average, maximum and range, then back to
 * average. refresh swaps the observed counter and redraws the value, unit and header.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * View listener that toggles modes for HeightTile.
 */
class HeightToggleListener implements View.OnClickListener {
	final HeightTile tile;

	HeightToggleListener(HeightTile tile) {
		this.tile = tile;
	}

	@Override
	public void onClick(View v) {
		if(tile.mode == HeightMode.AVERAGE_HEIGHT) {
			tile.mode = HeightMode.MAX_HEIGHT;
		} else if(tile.mode == HeightMode.MAX_HEIGHT) {
			tile.mode = HeightMode.HEIGHT_RANGE;
		} else {
			tile.mode = HeightMode.AVERAGE_HEIGHT;
		}

		tile.refresh();
	}
}
