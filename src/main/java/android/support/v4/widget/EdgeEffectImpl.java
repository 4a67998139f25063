package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The operations on an edge effect object that BaseEdgeEffectImpl and EdgeEffectIcsImpl implement.
 */
interface EdgeEffectImpl {
    Object newEdgeEffect(Context context);

    void setSize(Object obj, int i, int i2);

    boolean isFinished(Object obj);

    void finish(Object obj);

    boolean onPull(Object obj, float f);

    boolean onRelease(Object obj);

    boolean onAbsorb(Object obj, int i);

    boolean draw(Object obj, Canvas canvas);

    boolean onPull(Object obj, float f, float f2);
}
