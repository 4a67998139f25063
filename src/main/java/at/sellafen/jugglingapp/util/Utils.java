package at.sellafen.jugglingapp.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /**
     * Mean of two averages weighted by their counts. The numerator is float, so n1 + n2 == 0 gives
     * NaN, not an exception.
     */
    public static float weightedAverage(int n1, float avg1, int n2, float avg2) {
        return (n1 * avg1 + n2 * avg2) / (n1 + n2);
    }

    /**
     * Integer division truncates toward zero; n2 == 0 throws ArithmeticException.
     */
    public static int divide(int n1, int n2) {
        return n1 / n2;
    }

    /**
     * Converts a density-independent pixel value to pixel.
     *
     * @param context The context
     * @param dp The pixel (dp)
     * @return The pixel (px)
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 160 dpi is the baseline. Example: 10 dp at 480 dpi gives 30 px, and fractions are
        // truncated.
        return (int) (dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
}
