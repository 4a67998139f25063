/*
 * Carries out the EdgeEffectImpl operations through EdgeEffectCompatIcs. newEdgeEffect gets an
 * object from it, and each later call hands that same object back as obj. The class has no fields,
 * so one instance can serve any number of effects.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Forwards every call to the matching static method of EdgeEffectCompatIcs and returns its result
 * without changing it.
 */
class EdgeEffectIcsImpl implements EdgeEffectImpl {
    EdgeEffectIcsImpl() {
    }

    @Override
    public Object newEdgeEffect(Context context) {
        return EdgeEffectCompatIcs.newEdgeEffect(context);
    }

    @Override
    public void setSize(Object obj, int i, int i2) {
        EdgeEffectCompatIcs.setSize(obj, i, i2);
    }

    @Override
    public boolean draw(Object obj, Canvas canvas) {
        return EdgeEffectCompatIcs.draw(obj, canvas);
    }

    @Override
    public boolean onPull(Object obj, float f1, float f2) {
        // Only the first value is passed on and f2 is dropped, so this gives the same result as
        // the one-value onPull below.
        return EdgeEffectCompatIcs.onPull(obj, f1);
    }

    @Override
    public boolean onAbsorb(Object obj, int i) {
        return EdgeEffectCompatIcs.onAbsorb(obj, i);
    }

    @Override
    public void finish(Object obj) {
        EdgeEffectCompatIcs.finish(obj);
    }

    @Override
    public boolean onRelease(Object obj) {
        return EdgeEffectCompatIcs.onRelease(obj);
    }

    @Override
    public boolean onPull(Object obj, float f1) {
        return EdgeEffectCompatIcs.onPull(obj, f1);
    }

    @Override
    public boolean isFinished(Object obj) {
        return EdgeEffectCompatIcs.isFinished(obj);
    }
}
