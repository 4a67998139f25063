package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

class BallColorSpectrumTouchListener implements android.view.View.OnTouchListener
{
    final BallColorEffectFragment3 fragment;

    BallColorSpectrumTouchListener(BallColorEffectFragment3 ballcoloreffectfragment)
    {
        fragment = ballcoloreffectfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL: scrolling is locked while
        // dragging, so the scroll view does not take the gesture.
        if(motionevent.getAction() == 0)
        {
            fragment.scrollView.setScrollingEnabled(false);
        } else
        if(motionevent.getAction() == 1 || motionevent.getAction() == 3)
        {
            fragment.scrollView.setScrollingEnabled(true);
        }
        // 0 is VISIBLE.
        fragment.spectrumCursor.setVisibility(0);
        int i = (int)motionevent.getX();
        int j = (int)motionevent.getY();
        double d = fragment.spectrumImage.getX() + fragment.spectrumImage.getWidth() / 2;
        double d1 = fragment.spectrumImage.getY() + fragment.spectrumImage.getHeight() / 2;
        double d2 = i - fragment.spectrumImage.getX();
        double d3 = j - fragment.spectrumImage.getY();
        // Distance from the image centre plus a 10px margin, e.g. width 400 at x 0 and a touch at
        // (400, 200) gives 210, so x is pulled to 200 + 200 * 200 / 210 = 390.
        double d4 = Math.sqrt(Math.pow((double)i - d, 2D) + Math.pow((double)j - d1, 2D)) + 10D;
        fragment.selectedColor = -1;
        // Keep the cursor inside the circular spectrum by projecting the touch point onto its edge
        if(d4 > fragment.spectrumImage.getWidth() / 2.0F ||
            d2 >= (double)fragment.spectrumImage.getWidth() || d3 >= (double)fragment.spectrumImage.getHeight())
        {
            if((double)i > d)
            {
                i = (int)(d + fragment.spectrumImage.getWidth() / 2 * ((double)i - d) / d4);
            } else
            {
                i = (int)(d - fragment.spectrumImage.getWidth() / 2 * (d - (double)i) / d4);
            }
            if((double)j > d1)
            {
                // Both axes scale by half the width, so this assumes the spectrum is as tall as it
                // is wide.
                j = (int)(d1 + fragment.spectrumImage.getWidth() / 2 * ((double)j - d1) / d4);
            } else
            {
                j = (int)(d1 - fragment.spectrumImage.getWidth() / 2 * (d1 - (double)j) / d4);
            }
        }
        fragment.spectrumCursor.setTop(j - fragment.spectrumCursor.getDrawable().getIntrinsicHeight() / 2);
        fragment.spectrumCursor.setLeft(i - fragment.spectrumCursor.getDrawable().getIntrinsicWidth() / 2);
        fragment.spectrumImage.setDrawingCacheEnabled(true);
        Bitmap bitmap = fragment.spectrumImage.getDrawingCache(true);
        // Bitmap.getPixel throws IllegalArgumentException for coordinates outside the bitmap.
        fragment.selectedColor = bitmap.getPixel(i - (int)fragment.spectrumImage.getX(), j - (int)fragment.spectrumImage.getY());
        if(fragment.colorListener != null)
        {
            fragment.colorListener.onColorChanged(fragment.selectedColor);
        }
        // Consuming ACTION_DOWN keeps move and up events coming to this listener.
        return true;
    }
}
