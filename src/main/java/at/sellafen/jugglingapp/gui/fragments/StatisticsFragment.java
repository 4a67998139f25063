/*
 * Shows five statistics pages in a ViewPager: all time, last month, last week, yesterday and
 * today. Arrows and a heading follow the selected page. onCreateView builds the views and date
 * strings and starts LoadStatisticsTask, which later attaches the adapter and registers this
 * fragment as the page listener. While resumed, the fragment receives pattern events: onUpdate
 * increments the adapter's counters and onFinish refreshes it on the UI thread. The activity's
 * share button is shown in onResume and hidden in onPause.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.modes.PatternListener;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the statistics
 */
public class StatisticsFragment extends Fragment implements ViewPager.OnPageChangeListener, PatternListener {

	/**
	 * Created in onCreateView and filled by LoadStatisticsTask; the listeners and runnables in
	 * this package also read it.
	 */
	TodayPagerAdapter		adapter;

	ViewPager				pager;

	ImageView				rightArrow;

	ImageView				leftArrow;

	/**
	 * Kept so ShareScreenshotTask can capture it and onResume can color it.
	 */
	View					rootView;

	private TextView		relativeDateText;

	private TextView		dateText;

	/**
	 * Month name from the calendar before it is moved back, in the default locale; page 1 shows
	 * it.
	 */
	private String			monthName;

	/**
	 * Formatted as day.month.year with two-digit day and month, once per onCreateView.
	 */
	private String			todayDate;

	/**
	 * Today's date minus one day, in the same format, computed after todayDate.
	 */
	private String			yesterdayDate;

	com.facebook.share.widget.ShareDialog	facebookDialog;

	/**
	 * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
	 * laid out, because createBitmap rejects a width or height of zero.
	 */
	Bitmap captureView(final View currentView) {
		final Bitmap result = Bitmap.createBitmap(currentView.getWidth(), currentView.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(result);
		currentView.draw(canvas);
		return result;
	}

	/**
	 * Writes the bitmap as a PNG to screenshots/screenshot.png under external storage and returns
	 * a file URI for it. Each call replaces the previous file. A write error is only printed, and
	 * the URI is still returned.
	 */
	Uri saveScreenshot(final Bitmap bitmap) {
		final String extStorageDirectory = Environment.getExternalStorageDirectory()
			.toString();
		final File screenshotsFolder = new File(extStorageDirectory + "/screenshots");
		// Creates the folder and any missing parents; an existing folder is left as it is.
		screenshotsFolder.mkdirs();
		final File file = new File(screenshotsFolder, "screenshot.png");
		if(file.exists()) file.delete();
		// The stream is closed also when writing fails.
		try(final FileOutputStream outStream = new FileOutputStream(file)) {
			// The quality value 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		}
		catch(final Exception e) {
			e.printStackTrace();
		}
		return Uri.fromFile(file);
	}

	@Override
	public void onCatch() {
	}

	/**
	 * May be called off the UI thread, so the refresh is posted to it.
	 */
	@Override
	public void onFinish(final boolean success, final String message) {
		this.getActivity()
			.runOnUiThread(new UpdateViewRunnable(this));
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(final int state) {

	}

	@Override
	public void onReset() {
	}

	@Override
	public void onRoundStart() {
	}

	/**
	 * Both arrows are made visible first. Then the heading and date are set for the page, and the
	 * arrow that would leave the range 0 to 4 is hidden. New arrow listeners carry the current
	 * index, so a click on page 2 goes to page 1 or page 3.
	 */
	@Override
	public void onPageSelected(final int currentItem) {
		rightArrow.setVisibility(View.VISIBLE);
		leftArrow.setVisibility(View.VISIBLE);
		if(currentItem == 0) {
			relativeDateText.setText(getString(R.string.statistics_alltime));
			dateText.setText("");
			leftArrow.setVisibility(View.GONE);
		}
		else if(currentItem == 1) {
			relativeDateText.setText(getString(R.string.statistics_lastmonth));
			dateText.setText(monthName);
		}
		else if(currentItem == 2) {
			relativeDateText.setText(getString(R.string.statistics_lastweek));
			dateText.setText("this");
		}
		else if(currentItem == 3) {
			relativeDateText.setText(getString(R.string.statistics_yesterday));
			dateText.setText(yesterdayDate);
		}
		else if(currentItem == 4) {
			relativeDateText.setText(getString(R.string.statistics_today));
			dateText.setText(todayDate);
			rightArrow.setVisibility(View.GONE);
		}
		rightArrow.setOnClickListener(new NextPageListener(this, currentItem));
		leftArrow.setOnClickListener(new PreviousPageListener(this, currentItem));
	}

	/**
	 * Counters are incremented on the calling thread; only the notify is posted to the UI thread.
	 */
	@Override
	public void onUpdate(final int catches, final boolean goalReached, final int avgHeight, final int maxHeight, final int heightRange, final long time, final boolean complete) {
		adapter.incrementCounters();
		this.getActivity()
			.runOnUiThread(new RefreshViewRunnable(this));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the fragment instance across activity re-creation, while the view is still rebuilt
		// here.
		setRetainInstance(true);
		rootView = inflater.inflate(R.layout.fragment_today, container, false);
		adapter = new TodayPagerAdapter(this);
		pager = (ViewPager) rootView.findViewById(R.id.statistics_viewpager);
		relativeDateText = (TextView) rootView.findViewById(R.id.text_relative_date);
		dateText = (TextView) rootView.findViewById(R.id.text_date);
		rightArrow = (ImageView) rootView.findViewById(R.id.statistics_right_arrow);
		leftArrow = (ImageView) rootView.findViewById(R.id.statistics_left_arrow);
		// The pager starts on today, the last page, so there is nothing to the right. Until
		// onPageSelected runs, the left arrow uses ScrollToYesterdayListener.
		rightArrow.setVisibility(View.GONE);
		leftArrow.setOnClickListener(new ScrollToYesterdayListener(this));
		final Calendar calendar = Calendar.getInstance();
		monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
		final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
		todayDate = sdf.format(calendar.getTime());
		dateText.setText(todayDate);
		// Must come after todayDate is formatted, because it moves the shared calendar back one
		// day.
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		yesterdayDate = sdf.format(calendar.getTime());
		// Started after the date fields are set, because onPageSelected reads them once the task
		// attaches the listener.
		new LoadStatisticsTask(this).execute();
		// The SDK is initialised before the ShareDialog is constructed on the next line.
		com.facebook.FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
		facebookDialog = new com.facebook.share.widget.ShareDialog(this.getActivity());
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		((ImageButton) getActivity().findViewById(R.id.button_share)).setVisibility(View.GONE);
		// Detaches from pattern events while paused, unless the next screen has set its own.
		// onResume attaches again.
		PatternRegistry.getInstance().getMonitor().removeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The setting is parsed as a decimal int color; a non-numeric value makes parseInt throw
		// NumberFormatException.
		final int bgColor = Integer.parseInt(JugglingDatabase.getInstance()
			.getSetting("backgroundColor"));
		final RelativeLayout mainLayout = (RelativeLayout) getActivity().findViewById(R.id.fragment_main_container);
		mainLayout.setBackgroundColor(bgColor);
		rootView.setBackgroundColor(bgColor);
		// Attached again on every resume, pairing with removeListener in onPause.
		PatternRegistry.getInstance().getMonitor().setListener(this);

		final ImageButton shareButton = (ImageButton) getActivity().findViewById(R.id.button_share);
		shareButton.setVisibility(View.VISIBLE);
		// A new listener each resume, bound to this fragment.
		shareButton.setOnClickListener(new ShareStatisticsListener(this));
	}
}
