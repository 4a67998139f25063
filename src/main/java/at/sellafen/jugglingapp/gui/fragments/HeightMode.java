package at.sellafen.jugglingapp.gui.fragments;

/**
 * Showing the height tile we have to distinguish between those three different view modes.
 * Thats possible due to this enumeration. 
 */
enum HeightMode {
	/**
	 * HeightToggleListener cycles through these in declaration order.
	 */
	AVERAGE_HEIGHT, MAX_HEIGHT, HEIGHT_RANGE;
}
