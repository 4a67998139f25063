/*
 * Builds one swipeable page per achievement level for the achievements screen. Each page is
 * inflated fresh in instantiateItem. That method writes the page's views into fields of the owning
 * fragment and fills them from the fragment's AchievementManager and level names. It then lists
 * that level's achievements in a RecyclerView through an AchievementAdapter of GoalItems. The
 * current level's page shows the stars collected and the gap to the next threshold, while other
 * pages show the threshold of their own level.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.achievements.Achievement;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.achievements.CatchLevel;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.util.Iterator;

class AchievementsPagerAdapter extends PagerAdapter
{
    final AchievementsFragment owner;


    AchievementsPagerAdapter(AchievementsFragment achievementsfragment)
    {
        super();
        owner = achievementsfragment;
    }

    @Override
    public int getCount()
    {
        // Pages run from 0 to getMaxLevel(), so a max level of 3 gives four pages, positions 0 to
        // 3.
        return owner.achievementManager.getMaxLevel() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position)
    {
        LayoutInflater layoutinflater = (LayoutInflater)owner.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutinflater.inflate(R.layout.fragment_achievements_single_page, null);
        // These fields are overwritten by every page built, so they refer to the most recently
        // instantiated page, which is not necessarily the one on screen.
        owner.starsNumberText = (TextView) view.findViewById(R.id.achieve_tile_stars_number);
        owner.starsLabelText = (TextView) view.findViewById(R.id.achieve_text_tile_stars);
        owner.levelNameText = (TextView) view.findViewById(R.id.achieve_text_tile_level);
        owner.levelNumberText = (TextView) view.findViewById(R.id.achieve_tile_level_number);
        owner.reachLevelText = (TextView) view.findViewById(R.id.achieve_text_reach_level);
        owner.progressBar = (ProgressBar) view.findViewById(R.id.achieve_progressbar);
        // Labels are 1-based: position 0 shows "L1".
        owner.levelNumberText.setText("L" + String.valueOf(position + 1));
        // levelNames needs at least getCount() entries; the current-level branch below also reads
        // levelNames[position + 1].
        owner.levelNameText.setText(owner.levelNames[position]);
        owner.progressBar.setProgress(owner.achievementManager.getProgressPercent(position));
        // Page positions are compared directly with CatchLevel values, so the current level's page
        // is the one whose position equals that value.
        if(position == AchievementManager.getCurrentLevel().getValue())
        {
            owner.starsNumberText.setText(String.valueOf(owner.achievementManager.getPoints()));
            owner.starsLabelText.setText("stars\ncollected");
            // On level L13 no next level name is shown; the text measures the gap to the full set
            // of achievements instead.
            if(AchievementManager.getCurrentLevel().getValue() == CatchLevel.L13.getValue())
            {
                // A point total of exactly 40000 selects the completion message; any other total
                // shows the shortfall against getThresholdForLevel(position + 1).
                if(owner.achievementManager.getPoints() == 40000)
                {
                    owner.reachLevelText.setText("You have achieved everything!");
                } else
                {
                    owner.reachLevelText.setText("You are " + (owner.achievementManager.getThresholdForLevel(position + 1) - owner.achievementManager.getPoints()) + " stars short to reach every achievement!");
                }
            } else
            {
                // Example: at position 2, with a threshold of 500 for level 3 and 320 points, the
                // text reads "You are 180 stars short to reach L4: " followed by levelNames[3].
                owner.reachLevelText.setText("You are " + (owner.achievementManager.getThresholdForLevel(position + 1) - owner.achievementManager.getPoints()) + " stars short to reach L" + (position + 2) + ": " + owner.levelNames[position + 1] + ".");
            }
        } else
        {
            // Page 0 has no threshold to show, so it shows a dash; every other page shows
            // getThresholdForLevel(position) as the stars needed.
            if(position == 0)
            {
                owner.starsNumberText.setText("-");
            } else
            {
                owner.starsNumberText.setText(String.valueOf(owner.achievementManager.getThresholdForLevel(position)));
            }
            owner.starsLabelText.setText("stars needed");
            // Pages below the current level are already passed; pages above it show how far the
            // current points fall short of that page's threshold.
            if(position < AchievementManager.getCurrentLevel().getValue())
            {
                owner.reachLevelText.setText("You already reached a higher level!");
            } else
            {
                owner.reachLevelText.setText("You are " + (owner.achievementManager.getThresholdForLevel(position) - owner.achievementManager.getPoints()) + " stars short to reach this level.");
            }
        }
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.achieve_entries);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(view.getContext());
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearlayoutmanager);
        JugglingDatabase.getInstance();
        AchievementAdapter achievementadapter = new AchievementAdapter(owner);
        // Scans every achievement and keeps those whose level matches this page; the loop ends
        // only when the iterator is exhausted.
        Iterator iterator = owner.achievementManager.achievements.iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            Achievement achievement = (Achievement)iterator.next();
            // Achievement levels count from 1 while pages count from 0, hence position + 1.
            if(achievement.level.getValue() == position + 1)
            {
                achievementadapter.addItem(new GoalItem(owner, achievement.name, achievement.points, achievement.unlocked));
            }
        } while(true);
        recyclerview.setAdapter(achievementadapter);
        // The page has to be added to the container here, and the view itself is returned as the
        // key that isViewFromObject compares and destroyItem removes.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int position, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    @Override
    public int getItemPosition(Object obj)
    {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so star
        // counts and texts are recomputed.
        return POSITION_NONE;
    }
}
