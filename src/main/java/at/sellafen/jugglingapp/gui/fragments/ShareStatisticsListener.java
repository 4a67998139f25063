/*
 * Starts a new ShareScreenshotTask on every click, since an AsyncTask can be executed only once.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Listener for the share statistics button
 */
class ShareStatisticsListener implements View.OnClickListener {

	final StatisticsFragment	fragment;

	ShareStatisticsListener(final StatisticsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(final View v) {
		(new ShareScreenshotTask(fragment)).execute();
	}
}
