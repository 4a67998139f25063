/*
 * Refreshes the main screen's best catch count, best round time and star points on the UI thread,
 * formatting the time with the formatter and calendar built in MainFragment.onFinish.
 */
package at.sellafen.jugglingapp.gui.fragments;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TimeDisplayUpdater implements Runnable {

	final MainFragment fragment;
	final SimpleDateFormat sdf;
	final Calendar calendar;

	TimeDisplayUpdater(MainFragment fragment, SimpleDateFormat sdf, Calendar calendar){
		this.fragment = fragment;
		this.sdf = sdf;
		this.calendar = calendar;
	}

	@Override
	public void run() {
		fragment.todayBestText.setText(fragment.bestCatchCount+"x");
		fragment.bestTimeChronometer.setText(sdf.format(calendar.getTime())+"s");
		fragment.starText.setText(String.valueOf(fragment.levelCalculator.getPoints()));
	}
}
