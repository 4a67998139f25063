package at.sellafen.jugglingapp.gui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.LedCommand;

/**
 * Turns touches on the spectrum area into a color. Each touch is clamped onto the spectrum circle,
 * the cursor is moved there, and the pixel under it is read from the image's drawing cache. A
 * non-white pixel repaints the screen and header in background mode; in ball mode it is sent as a
 * color effect after the ball selection is cleared. Every touch marks the color as changed.
 */
class SpectrumTouchListener implements View.OnTouchListener {
    final ColorChangeFragment fragment;

    SpectrumTouchListener(ColorChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Center in the parent's coordinates; getWidth() / 2 is integer division, so a width of
        // 301 gives an offset of 150.
        double centerX = fragment.spectrumImage.getX() + fragment.spectrumImage.getWidth() / 2;
        double centerY = fragment.spectrumImage.getY() + fragment.spectrumImage.getHeight() / 2;
        double diffX = x - fragment.spectrumImage.getX();
        double diffY = y - fragment.spectrumImage.getY();
        // The extra 10 pixels shrink the accepted radius, so touches within 10 pixels of the rim
        // also count as outside and are pulled inward.
        double devianceFromTrueCenter = Math.sqrt(Math.pow((x - centerX), 2) + Math.pow((y - centerY), 2)) + 10;

        // White serves as the no-color marker; the check below skips applying it.
        fragment.selectedColor = Color.WHITE;
        // Touches outside the spectrum circle are pulled back onto its edge.
        if (devianceFromTrueCenter > fragment.spectrumImage.getWidth() / 2.0F
                || diffX >= fragment.spectrumImage.getWidth()
                || diffY >= fragment.spectrumImage.getHeight()) {

            if (x > centerX) {
                // Scales the offset by radius over padded distance. Example: width 200, center x
                // 100, touch at x 220 level with the center. The offset is 120 and the distance is
                // 120 + 10 = 130, so x becomes 100 + 100 * 120 / 130, truncated to 192.
                x = (int) (centerX + (fragment.spectrumImage.getWidth() / 2) * (x - centerX) / devianceFromTrueCenter);
            } else {
                x = (int) (centerX - (fragment.spectrumImage.getWidth() / 2) * (centerX - x)
                        / devianceFromTrueCenter);
            }

            if (y > centerY) {
                // Uses the width for the radius on this axis as well.
                y = (int) (centerY + (fragment.spectrumImage.getWidth() / 2) * (y - centerY) / devianceFromTrueCenter);
            } else {
                y = (int) (centerY - (fragment.spectrumImage.getWidth() / 2) * (centerY - y)
                        / devianceFromTrueCenter);
            }
        }

        fragment.spectrumCursor.setTop(y - fragment.spectrumCursor.getDrawable().getIntrinsicHeight() / 2);
        fragment.spectrumCursor.setLeft(x - fragment.spectrumCursor.getDrawable().getIntrinsicWidth() / 2);

        fragment.spectrumImage.setDrawingCacheEnabled(true);
        Bitmap bitmap = fragment.spectrumImage.getDrawingCache(true);
        // Converts back to the image's own coordinates for getPixel; a point outside the bitmap
        // makes getPixel throw.
        fragment.selectedColor = bitmap.getPixel(x - (int) fragment.spectrumImage.getX(),
                y - (int) fragment.spectrumImage.getY());
        if (fragment.selectedColor != Color.WHITE) {
            if (fragment.changeBackground) {
                RelativeLayout layout = (RelativeLayout) (fragment.getActivity()
                        .findViewById(R.id.layout_fragment_color_change));
                RelativeLayout header = (RelativeLayout) (fragment.getActivity()
                        .findViewById(R.id.layout_header));
                layout.setBackgroundColor(fragment.selectedColor);
                header.setBackgroundColor(fragment.selectedColor);
            } else if (fragment.changeBall) {
                BallManager control = BallManager.getInstance();
                control.selectBall(null);
                control.sendEffect(LedCommand.eSetColor, Integer.valueOf(fragment.selectedColor),
                        Integer.valueOf(fragment.selectedColor));
            }
        }

        // The cursor becomes visible only once the image has a nonzero left and top offset in its
        // parent.
        if (fragment.spectrumImage.getLeft() != 0 && fragment.spectrumImage.getTop() != 0) {
            fragment.spectrumCursor.setVisibility(View.VISIBLE);
        }
        fragment.colorChanged = true;

        // Returning true consumes the touch, so move events keep arriving and each drag step picks
        // a new color.
        return true;
    }
}
