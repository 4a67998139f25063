/*
 * Row holder for a three-tile statistics row. Each tile's image, label and value views are looked
 * up once, when the row is created, and exposed as fields numbered 1 to 3. The creating adapter is
 * kept alongside them.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

final class StatisticsEntryHolder extends RecyclerView.ViewHolder
{
    final StatisticsPagerAdapter adapter;

    public ImageView tileImage1;
    public ImageView tileImage2;
    public ImageView tileImage3;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView value1;
    public TextView value2;
    public TextView value3;


    public StatisticsEntryHolder(StatisticsPagerAdapter statisticsPagerAdapter, View view)
    {
        super(view);
        adapter = statisticsPagerAdapter;

        tileImage1 = (ImageView) view.findViewById(R.id.image_tile1);
        tileImage2 = (ImageView) view.findViewById(R.id.image_tile2);
        tileImage3 = (ImageView) view.findViewById(R.id.image_tile3);
        label1 = (TextView) view.findViewById(R.id.text1);
        label2 = (TextView) view.findViewById(R.id.text2);
        label3 = (TextView) view.findViewById(R.id.text3);
        value1 = (TextView) view.findViewById(R.id.value1);
        value2 = (TextView) view.findViewById(R.id.value2);
        value3 = (TextView) view.findViewById(R.id.value3);
        // The bold face is set once per holder, so binding only has to set the value text.
        value1.setTypeface(Typeface.DEFAULT_BOLD);
        value2.setTypeface(Typeface.DEFAULT_BOLD);
        value3.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
