/*
 * Shows one SessionStats as a fixed four-row list: counts at position 0, a header at 1, and two
 * rows of three tiles at 2 and 3. getItemViewType maps each position to a layout type,
 * onCreateViewHolder inflates that layout, and onBindViewHolder fills a row by its holder class
 * and position. Header rows are left as inflated.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.stats.SessionStats;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adapter for the statistics list
 */
class StatisticsPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final StatisticsFragment			fragment;

	/**
	 * Set in the constructor and read directly during binding, so it has to be non-null by the
	 * time rows are bound.
	 */
	private SessionStats	statistics;

	public StatisticsPagerAdapter(final StatisticsFragment fragment, final SessionStats stats) {
		super();
		this.fragment = fragment;
		statistics = stats;
	}

	/**
	 * Always four rows, which matches the four positions handled in binding.
	 */
	@Override
	public int getItemCount() {
		return 4;
	}

	/**
	 * Position 0 gives type 1 (counts), position 1 gives type 0 (header), and every later position
	 * gives type 2 (value tiles).
	 */
	@Override
	public int getItemViewType(final int position) {
		switch (position) {
			case 0:
				return 1;
			case 1:
				return 0;
			default:
				return 2;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Stays null only for a view type other than 0, 1 or 2, which getItemViewType never
		// returns.
		RecyclerView.ViewHolder viewHolder = null;
		View itemView;
		switch (viewType) {
			case 0:
				itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.statistics_listheader, parent, false);
				viewHolder = new StatisticsHeaderViewHolder(this, itemView);
				break;
			case 1:
				itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.statistics_listitem_topcolumns, parent, false);
				viewHolder = new StatisticsCountHolder(this, itemView);
				break;
			case 2:
				itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.statistics_listitem_valuescolumns, parent, false);
				viewHolder = new StatisticsEntryHolder(this, itemView);
				break;
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Dispatch is by holder class. For value rows, the position then decides which three
		// statistics the tiles show.
		if(holder instanceof StatisticsCountHolder) {
			final StatisticsCountHolder countHolder = (StatisticsCountHolder) holder;
			countHolder.caughtNumberText.setText(String.valueOf(this.statistics.catches));
			countHolder.bestCatchNumberText.setText(String.valueOf(this.statistics.bestCatches));
		}
		else if(holder instanceof StatisticsEntryHolder) {
			final StatisticsEntryHolder entryHolder = (StatisticsEntryHolder) holder;
			if(position == 2) {
				// %.0f prints no decimals and rounds half up, so 123.6 shows as "124 cm". It uses
				// the default locale.
				entryHolder.value1.setText(String.format("%.0f cm", this.statistics.avgHeight));
				entryHolder.label1.setText(this.fragment.getString(R.string.avg_height));
				entryHolder.tileImage1.setImageResource(R.drawable.ico_stat_avgheight);
				entryHolder.value2.setText(String.format("%.0f cm", this.statistics.maxHeight));
				entryHolder.label2.setText(this.fragment.getString(R.string.max_height));
				entryHolder.tileImage2.setImageResource(R.drawable.ico_stat_maxheight);
				entryHolder.value3.setText(String.valueOf(this.statistics.stars));
				entryHolder.label3.setText(this.fragment.getString(R.string.collected));
				entryHolder.tileImage3.setImageResource(R.drawable.ico_stat_stars);
			}
			else if(position == 3) {
				// Drops are shown as a count followed by " x", so 3 becomes "3 x".
				entryHolder.value1.setText(String.valueOf(this.statistics.drops) + " x");
				entryHolder.label1.setText(this.fragment.getString(R.string.drops));
				entryHolder.tileImage1.setImageResource(R.drawable.ico_stat_drops);
				// "mm:ss" treats the value as milliseconds and keeps only minutes and seconds
				// within the hour, so 75000 shows as "01:15". In UTC, so the device's time zone
				// does not shift the minutes.
				final SimpleDateFormat df = new SimpleDateFormat("mm:ss", Locale.GERMAN);
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				// Boxing to Long gives format the Number it expects; " s" is appended after the
				// minutes and seconds.
				entryHolder.value2.setText(df.format(Long.valueOf(this.statistics.overallDuration)) + " s");
				entryHolder.label2.setText(this.fragment.getString(R.string.overall_duration));
				entryHolder.tileImage2.setImageResource(R.drawable.ico_stat_duration);
				entryHolder.value3.setText(df.format(Long.valueOf(this.statistics.maxRoundTime)) + " s");
				entryHolder.label3.setText(this.fragment.getString(R.string.max_round_time));
				entryHolder.tileImage3.setImageResource(R.drawable.ico_stat_maxduration);
			}
		}
	}
}
