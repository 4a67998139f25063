/*
 * Tile showing one height stat of the current session, starting at average height.
 * HeightToggleListener cycles the mode and calls refresh. refresh lets StatTile re-subscribe to
 * the counter chosen by currentStat and update the value and unit. It then posts
 * HeightTileRefresher so the header text, read from headerText, matches the mode.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.ObservableNumber;

/**
 * Shows a stat about the height of the current session:
 * average height, maximum height or height range, toggled by a click.
 */
class HeightTile extends StatTile {
	HeightMode mode;

	TextView header;

	public HeightTile(View view) {
		super();
		mode = HeightMode.AVERAGE_HEIGHT;
		valueText = (TextView) view.findViewById(R.id.play_big_one_line);
		unitText = (TextView) view.findViewById(R.id.play_one_line_unit);
		header = (TextView) view.findViewById(R.id.play_one_line_header);
		view.setOnClickListener(new HeightToggleListener(this));
	}

	@Override
	protected ObservableNumber currentStat() {
		ObservableNumber counter = null;
		switch (mode) {
			case AVERAGE_HEIGHT:
				counter = game.getCurrentSession().getAverageHeight();
				break;
			case MAX_HEIGHT:
				counter = game.getCurrentSession().getMaxHeight();
				break;
			case HEIGHT_RANGE:
				counter = game.getCurrentSession().getHeightRange();
				break;

		}

		return counter;
	}

	@Override
	protected void refresh() {
		super.refresh();
		// The header has to be set on the main thread, hence runOnMain; headerText needs activity
		// set, which GameFragment does before setGame.
		runOnMain(new HeightTileRefresher(this));
	}

	public String headerText() {
		String text = null;
		switch (mode) {
			case AVERAGE_HEIGHT:
				text = activity.getString(R.string.play_big_counter_avg_height);
				break;
			case MAX_HEIGHT:
				text = activity.getString(R.string.play_big_counter_max_height);
				break;
			case HEIGHT_RANGE:
				text = activity.getString(R.string.play_big_counter_height_range);
				break;
		}
		return text;
	}

}
