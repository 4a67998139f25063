package at.sellafen.jugglingapp.gui.fragments;

/**
 * Showing the catch time tile we have to distinguish between those both view modes.
 * Thats possible due to this enumeration.
 */
enum TileMode {
	/**
	 * CATCHES is the initial mode set by the CatchTimeTile constructor.
	 */
	CATCHES, TIME;
}
