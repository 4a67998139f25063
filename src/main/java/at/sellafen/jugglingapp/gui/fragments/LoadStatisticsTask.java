/*
 * Loads five statistics summaries from the database off the UI thread while a progress dialog is
 * shown, then hands the filled adapter to the fragment's pager. Summaries are added from all time
 * down to today, so today ends up as the last page, and showStatistics selects index 4. A null
 * summary is skipped, so fewer than five pages can result.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.AsyncTask;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.stats.SessionStats;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.dialogs.TimeoutProgressDialog;

class LoadStatisticsTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Created in the constructor so it already exists for onPreExecute; it is dismissed only in
	 * showStatistics.
	 */
	TimeoutProgressDialog	progressDialog;

	final StatisticsFragment			fragment;

	LoadStatisticsTask(final StatisticsFragment fragment) {
		this.fragment = fragment;
		this.progressDialog = new TimeoutProgressDialog(fragment.getActivity());
	}

	/**
	 * The order of the adds fixes the page order: all time 0, last month 1, last week 2, yesterday
	 * 3, today 4. StatisticsFragment.onPageSelected uses the same indices for its headings.
	 */
	protected Void loadStatistics(Void... voids) {
		final JugglingDatabase database = JugglingDatabase.getInstance();
		final SessionStats allTimeSummary = database.getAllTimeSummary();
		if(allTimeSummary != null) {
			this.fragment.adapter.addEntry(allTimeSummary);
		}
		final SessionStats lastMonthSummary = database.getLastMonthSummary();
		if(lastMonthSummary != null) {
			this.fragment.adapter.addEntry(lastMonthSummary);
		}
		final SessionStats lastWeekSummary = database.getLastWeekSummary();
		if(lastWeekSummary != null) {
			this.fragment.adapter.addEntry(lastWeekSummary);
		}
		final SessionStats yesterdaySummary = database.getYesterdaySummary();
		if(yesterdaySummary != null) {
			this.fragment.adapter.addEntry(yesterdaySummary);
		}
		final SessionStats todaySummary = database.getTodaySummary();
		if(todaySummary != null) {
			this.fragment.adapter.addEntry(todaySummary);
		}
		try {
			// Delays the result by the animation duration from the resources, read through the
			// dialog's context, as the fragment may be detached meanwhile. An interruption is only
			// printed.
			Thread.sleep(progressDialog.getContext().getResources().getInteger(R.integer.animation_duration_ms));
		}
		catch(final InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showStatistics(Void result) {
		this.fragment.pager.setAdapter(this.fragment.adapter);
		// Keeps every page other than the visible one alive; with five entries the limit is 4.
		this.fragment.pager.setOffscreenPageLimit(this.fragment.adapter.getCount() - 1);
		// Index 4 is today only when all five summaries were added.
		this.fragment.pager.setCurrentItem(4);
		// Attached after the adapter and the starting page are set.
		this.fragment.pager.setOnPageChangeListener(this.fragment);
		progressDialog.dismiss();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadStatistics(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showStatistics(result);
	}

	@Override
	protected void onPreExecute() {
		// Shown before doInBackground starts.
		progressDialog.showWithTimeout(R.layout.progress_dialog, 0, false, null, null);
	}
}
