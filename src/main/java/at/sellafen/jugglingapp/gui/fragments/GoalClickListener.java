/*
 * Toggles the play screen between counting catches and showing duration when its tile is clicked.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class GoalClickListener implements View.OnClickListener {

	final PlayBaseFragment base;

	GoalClickListener(PlayBaseFragment base){
		this.base = base;
	}

	@Override
	public void onClick(View v) {
		base.toggleCounterMode();
	}
}
