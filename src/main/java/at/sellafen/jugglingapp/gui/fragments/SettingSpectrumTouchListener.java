/*
 * Turns touches on the spectrum layout into a color. It clamps the touch point onto the spectrum
 * circle and moves the cursor image so it is centered on that point. It then reads the pixel at
 * that point from the spectrum image's drawing cache into the fragment's color field.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class SettingSpectrumTouchListener implements View.OnTouchListener {

    final ColorSettingFragment fragment;

    SettingSpectrumTouchListener (ColorSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // determine point to get color
        double center_x = fragment.spectrumImage.getX() + ((fragment.spectrumImage.getWidth() / 2));
        double center_y = fragment.spectrumImage.getY() + (fragment.spectrumImage.getHeight() / 2);

        double diffX, diffY;
        diffX = x - fragment.spectrumImage.getX();
        diffY = y - fragment.spectrumImage.getY();
        double radius;

        radius = (Math.sqrt((Math.pow(x - center_x, 2)) + (Math.pow(y - center_y, 2))));

        // Adding 10 makes the clamp trigger slightly before the edge and pulls clamped points
        // inward. For example, with width 200, center (100,100) and a touch at (200,100), radius
        // becomes 110 > 100, so x becomes (int)(100 + 100*100/110) = 190.
        radius = radius + 10; // small margin around the circle

        fragment.color = Color.WHITE;

        // move a point outside of the spectrum circle back onto its edge
        if ((radius > (fragment.spectrumImage.getWidth() / 2f)) || (diffX >= fragment.spectrumImage.getWidth())
                || (diffY >= fragment.spectrumImage.getHeight())) {
            if (x > center_x) {
                x = (int) (center_x + ((fragment.spectrumImage.getWidth() / 2) * (x - center_x) / radius));

            } else {
                x = (int) (center_x - ((fragment.spectrumImage.getWidth() / 2) * (center_x - x) / radius));

            }
            if (y > center_y) {
                y = (int) ((fragment.spectrumImage.getWidth() / 2) * (y - center_y) / radius + center_y);

            } else {
                y = (int) (center_y - ((fragment.spectrumImage.getWidth() / 2) * (center_y - y) / radius));
            }
        }

        fragment.spectrumCursor.setTop(y - (fragment.spectrumCursor.getDrawable().getIntrinsicHeight() / 2));
        fragment.spectrumCursor.setLeft(x - (fragment.spectrumCursor.getDrawable().getIntrinsicWidth() / 2));

        fragment.spectrumImage.setDrawingCacheEnabled(true);
        Bitmap bitmap = fragment.spectrumImage.getDrawingCache(true);
        // Bitmap coordinates are relative to the image, so its position is subtracted; a point
        // outside the bitmap makes getPixel throw IllegalArgumentException.
        fragment.color = bitmap.getPixel(x - (int) fragment.spectrumImage.getX(), y - (int) fragment.spectrumImage.getY());

        if ((fragment.spectrumImage.getLeft() != 0) && (fragment.spectrumImage.getTop() != 0)) {
            fragment.spectrumCursor.setVisibility(View.VISIBLE);
        }

        // Returning true consumes the event, so the following move events keep arriving while
        // dragging.
        return true;
    }
}
