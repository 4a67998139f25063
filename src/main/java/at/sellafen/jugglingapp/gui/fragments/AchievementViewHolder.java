/*
 * Holds the views of one achievement row for a RecyclerView. Each view is looked up by resource id
 * once, when the holder is built, so binding code can set the fields directly instead of searching
 * the row again.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

public final class AchievementViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Reference to the adapter that built this holder; the constructor only stores it.
	 */
	final AchievementAdapter adapter;
	public View			tickmarkIcon;

	public TextView		nameText;

	public TextView		starAmountText;

	public ImageView	starIcon;

	public AchievementViewHolder(final AchievementAdapter adapter, final View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.tickmarkIcon = itemView.findViewById(R.id.achievement_tickmark_ico);
		this.nameText = (TextView) itemView.findViewById(R.id.achievement_text_name);
		this.starAmountText = (TextView) itemView.findViewById(R.id.achievements_star_amount);
		this.starIcon = (ImageView) itemView.findViewById(R.id.achievement_star_ico);
	}
}
