package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;

import java.util.LinkedList;

/**
 * Adapter showing the list of achievements. Every {@link GoalItem} contained in this adapter
 * is bound to an {@link AchievementViewHolder}.
 */
class AchievementAdapter extends RecyclerView.Adapter {
    /**
     * Unlocked goals are kept ahead of locked ones. Only addItem sets this order, and nothing
     * reorders the list afterwards.
     */
    private LinkedList<GoalItem> items = new LinkedList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((AchievementViewHolder) holder, position);
    }

    /**
     * Unlocked goals go to the front. Adding A and B (unlocked), then C (locked), gives B,
     * A, C: unlocked goals end up in reverse adding order, others keep theirs.
     */
    public void addItem(GoalItem item) {
        if (item.unlocked) {
            items.addFirst(item);
        } else {
            items.addLast(item);
        }
    }

    public void bindItem(AchievementViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).label);
        // The points are shown as the star count, so 5 becomes "5".
        holder.starAmountText.setText(String.format("%d", items.get(position).points));
        if( items.get(position).unlocked) {
            holder.tickmarkIcon.setVisibility(View.VISIBLE);
            holder.starAmountText.setTextColor(fragment.getResources().getColor(R.color.red_light));
            holder.starIcon.setImageResource(R.drawable.ico_star_red);
        } else {
            holder.tickmarkIcon.setVisibility(View.INVISIBLE);
            holder.starAmountText.setTextColor(Color.WHITE);
            holder.starIcon.setImageResource(R.drawable.ico_star);
        }
    }

    public AchievementViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the list. The parent only supplies layout
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.achievements_listitem, parent, false);
        return new AchievementViewHolder(this, view);
    }

    final AchievementsFragment fragment;
    /**
     * Creates an adapter
     * @param fragment the owning fragment
     */
    AchievementAdapter(AchievementsFragment fragment) {
        this.fragment = fragment;
    }

}
