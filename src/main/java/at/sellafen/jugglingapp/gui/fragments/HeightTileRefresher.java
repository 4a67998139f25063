package at.sellafen.jugglingapp.gui.fragments;

/**
 * Updates the header text of a HeightTile to its current mode.
 */
class HeightTileRefresher implements Runnable {
	final HeightTile tile;

	HeightTileRefresher(HeightTile tile) {
		this.tile = tile;
	}

	@Override
	public void run() {
		// Touches a view, so it runs through runOnMain.
		tile.header.setText(tile.headerText());

	}
}
