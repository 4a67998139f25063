package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.connection.BallManager;

class StartToJuggleClickListener implements View.OnClickListener {
	final StartToJuggleFragment fragment;

	StartToJuggleClickListener(StartToJuggleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BallManager ballManager = BallManager.getInstance();
		// The selection is cleared before all balls start sensing, and only then does the screen
		// close.
		ballManager.selectBall(null);
		ballManager.startSensing();
		fragment.getFragmentManager().popBackStackImmediate();
	}

}
