/*
 * Pages through a list of SessionStats, one swipeable page per entry. Each page holds a vertical
 * RecyclerView filled by a StatisticsPagerAdapter for that entry. Entries are appended with
 * addEntry and changed in place by incrementCounters. The pager sees either change only after
 * notifyDataSetChanged, which rebuilds all pages because getItemPosition returns POSITION_NONE.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.stats.SessionStats;

import java.util.ArrayList;
import java.util.List;

class TodayPagerAdapter extends PagerAdapter
{
    final StatisticsFragment fragment;

    /**
     * Untyped list of SessionStats that is cast back on each read; page positions index it
     * directly.
     */
    private List entries = new ArrayList();


    TodayPagerAdapter(StatisticsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
        return entries.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position)
    {
        LayoutInflater layoutinflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutinflater.inflate(R.layout.fragment_today_single_entry, null);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.statistics_entry);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(view.getContext());
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearlayoutmanager);
        // The entry object itself is handed to the page's adapter, so later counter changes show
        // once the page is rebuilt.
        recyclerview.setAdapter(new StatisticsPagerAdapter(fragment, (SessionStats)entries.get(position)));
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int position, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    public void addEntry(SessionStats sessionStats)
    {
        // The pager must be told with notifyDataSetChanged before it reads the new count.
        entries.add(sessionStats);
    }

    @Override
    public int getItemPosition(Object obj)
    {
        // Every page is rebuilt on notifyDataSetChanged, so changed stats are never shown stale.
        return POSITION_NONE;
    }

    /**
     * Adds one catch to every entry except the one at index 3; with five entries, indices 0, 1, 2
     * and 4 are incremented.
     */
    public void incrementCounters()
    {
        for(int i = 0; i < entries.size(); i++)
        {
            if(i == 3)
            {
                continue;
            }
            else
            {
                SessionStats sessionStats = (SessionStats)entries.get(i);
                sessionStats.catches++;
            }
        }
    }
}
