/*
 * Row holder for a statistics list. It looks up the two number views for catches and best catch
 * once, when the row is created, and keeps the adapter that created it.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

final class StatisticsCountHolder extends RecyclerView.ViewHolder
{
    final StatisticsPagerAdapter adapter;

    public TextView caughtNumberText;
    public TextView bestCatchNumberText;


    public StatisticsCountHolder(StatisticsPagerAdapter statisticsPagerAdapter, View view)
    {
        super(view);
        adapter = statisticsPagerAdapter;

        caughtNumberText = (TextView) view.findViewById(R.id.text_tile_caught_number);
        bestCatchNumberText = (TextView) view.findViewById(R.id.text_tile_best_catch_number);
    }
}
