/*
 * Turns touches on the spectrum layout into a picked color. On every touch event, it moves the
 * cursor image to the touch point and pulls points outside the circular spectrum back to its rim.
 * It then reads the pixel under that point from the spectrum image's drawing cache into the
 * fragment's selectedColor, and reports it to the fragment's colorListener if one is set.
 * Scrolling of the enclosing LockableScrollView is off from ACTION_DOWN until ACTION_UP or
 * ACTION_CANCEL.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class BallColorSpectrumTouchListener implements android.view.View.OnTouchListener
{
    final BaseBallColorFragment fragment;

    BallColorSpectrumTouchListener(BaseBallColorFragment ballColorFragment)
    {
        fragment = ballColorFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Scrolling is locked while dragging, so the scroll view does not take the gesture.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            fragment.scrollView.setScrollingEnabled(false);
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL)
        {
            fragment.scrollView.setScrollingEnabled(true);
        }
        fragment.spectrumCursor.setVisibility(View.VISIBLE);
        int x = (int)motionevent.getX();
        int y = (int)motionevent.getY();
        // The centre is the image's getX()/getY() offset plus half its width and height, halved in
        // integer arithmetic.
        double centerX = fragment.spectrumImage.getX() + fragment.spectrumImage.getWidth() / 2;
        double centerY = fragment.spectrumImage.getY() + fragment.spectrumImage.getHeight() / 2;
        double diffX = x - fragment.spectrumImage.getX();
        double diffY = y - fragment.spectrumImage.getY();
        // The added 10 pixels make points just inside the rim count as outside. With a
        // 200-pixel-wide image (radius 100), a touch 95 pixels from the centre gives 105 and is
        // pulled in.
        double deviance = Math.sqrt(Math.pow(x - centerX, 2D) + Math.pow(y - centerY, 2D)) + 10D;
        fragment.selectedColor = Color.WHITE;
        // Keep the cursor inside the circular spectrum by projecting the touch point onto its edge
        if(deviance > fragment.spectrumImage.getWidth() / 2.0F ||
            diffX >= fragment.spectrumImage.getWidth() || diffY >= fragment.spectrumImage.getHeight())
        {
            // Each axis is scaled toward the centre by radius / deviance. For example, with radius
            // 100 and a touch 150 pixels right of the centre, deviance is 160 and x lands 93
            // pixels from the centre.
            if(x > centerX)
            {
                x = (int)(centerX + fragment.spectrumImage.getWidth() / 2 * (x - centerX) / deviance);
            } else
            {
                x = (int)(centerX - fragment.spectrumImage.getWidth() / 2 * (centerX - x) / deviance);
            }
            if(y > centerY)
            {
                y = (int)(centerY + fragment.spectrumImage.getWidth() / 2 * (y - centerY) / deviance);
            } else
            {
                y = (int)(centerY - fragment.spectrumImage.getWidth() / 2 * (centerY - y) / deviance);
            }
        }
        // Offsets by half the drawable's intrinsic size so the cursor is centred on the chosen
        // point.
        fragment.spectrumCursor.setTop(y - fragment.spectrumCursor.getDrawable().getIntrinsicHeight() / 2);
        fragment.spectrumCursor.setLeft(x - fragment.spectrumCursor.getDrawable().getIntrinsicWidth() / 2);
        fragment.spectrumImage.setDrawingCacheEnabled(true);
        Bitmap bitmap = fragment.spectrumImage.getDrawingCache(true);
        // The point is translated into the bitmap's own coordinates; getPixel throws
        // IllegalArgumentException if it falls outside the bitmap.
        fragment.selectedColor = bitmap.getPixel(x - (int)fragment.spectrumImage.getX(), y - (int)fragment.spectrumImage.getY());
        if(fragment.colorListener != null)
        {
            fragment.colorListener.onColorChanged(fragment.selectedColor);
        }
        // Returning true consumes the event, so this listener keeps receiving the move and up
        // events of the gesture.
        return true;
    }
}
