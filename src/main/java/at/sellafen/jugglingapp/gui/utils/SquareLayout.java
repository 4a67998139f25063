/*
 * A linear layout pushed toward a square by measuring with the width constraint in both
 * directions.
 */
package at.sellafen.jugglingapp.gui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

    public SquareLayout(final Context context) {
        super(context);
    }

    public SquareLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // Passing widthMeasureSpec as the height spec gives the height the same limit as the
        // width. An exact 200px width yields a 200px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

}
