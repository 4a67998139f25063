/*
 * Sets the main screen's small connection info text to a stored visibility, on whichever thread
 * runs it.
 */
package at.sellafen.jugglingapp.gui.fragments;

class VisibilityUpdater implements Runnable {

	final MainFragment fragment;
	final int visibility;

	VisibilityUpdater(MainFragment fragment, int visibility) {
		this.fragment = fragment;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		fragment.infoSmallText.setVisibility(visibility);
	}

}
