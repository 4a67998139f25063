package at.sellafen.jugglingapp.gui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off at runtime with setScrollingEnabled; it starts
 * enabled.
 */
public class LockableScrollView extends ScrollView
{

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollingEnabled = true;

    public LockableScrollView(final Context pContext)
    {
        super(pContext);
    }

    public LockableScrollView(final Context pContext, final AttributeSet pAttrs)
    {
        super(pContext, pAttrs);
    }

    public LockableScrollView(final Context pContext, final AttributeSet pAttrs, final int pDefStyle)
    {
        super(pContext, pAttrs, pDefStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev)
    {
        // Don't do anything with intercepted touch events if
        // we are not scrolling
        if (!mScrollingEnabled)
        {
            // Never intercepting while locked leaves the whole gesture to the children, so a
            // locked view cannot take over their drags.
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                if (mScrollingEnabled)
                {
                    return super.onTouchEvent(ev);
                }
                // only continue to handle the touch event if scrolling enabled
                return mScrollingEnabled; // mScrollingEnabled is always false at this point
            default:
                // Other actions always reach ScrollView, because a locked gesture never gets past
                // ACTION_DOWN.
                return super.onTouchEvent(ev);
        }
    }

    // call this to disable/enable scrolling
    public void setScrollingEnabled(final boolean aEnabled)
    {
        mScrollingEnabled = aEnabled;
    }

}
