/*
 * Static helpers that create an android.widget.EdgeEffect and forward each call to it, casting the
 * Object handle back to EdgeEffect. EdgeEffectIcsImpl passes its handles here, so every handle
 * must come from newEdgeEffect or the cast throws.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/** Static operations on an android.widget.EdgeEffect held as an Object. */
class EdgeEffectCompatIcs {
    static Object newEdgeEffect(Context context) {
        return new EdgeEffect(context);
    }

    static void setSize(Object obj, int width, int height) {
        ((EdgeEffect) obj).setSize(width, height);
    }

    static boolean isFinished(Object obj) {
        return ((EdgeEffect) obj).isFinished();
    }

    static void finish(Object obj) {
        ((EdgeEffect) obj).finish();
    }

    static boolean onPull(Object obj, float deltaDistance) {
        ((EdgeEffect) obj).onPull(deltaDistance);
        // The platform onPull returns nothing, so a pull is always reported as true.
        return true;
    }

    static boolean onRelease(Object obj) {
        EdgeEffect edgeEffect = (EdgeEffect) obj;
        edgeEffect.onRelease();
        // Reports whether the effect is already finished right after the release.
        return edgeEffect.isFinished();
    }

    static boolean onAbsorb(Object obj, int velocity) {
        ((EdgeEffect) obj).onAbsorb(velocity);
        return true;
    }

    static boolean draw(Object obj, Canvas canvas) {
        return ((EdgeEffect) obj).draw(canvas);
    }
}
