/*
 * Implements EdgeEffectImpl without any effect: newEdgeEffect gives null, setSize and finish do
 * nothing, and the other calls return fixed answers, ignoring their arguments.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

class BaseEdgeEffectImpl implements EdgeEffectImpl {
	@Override
	public Object newEdgeEffect(Context context) {
		return null;
	}

	@Override
	public void setSize(Object obj, int i, int i2) {
	}

	@Override
	public boolean isFinished(Object obj) {
		// Reports true, so a caller never waits on an effect that was never created.
		return true;
	}

	@Override
	public boolean onPull(Object obj, float f) {
		return false;
	}

	@Override
	public boolean onPull(Object obj, float f, float f2) {
		return false;
	}

	@Override
	public boolean onAbsorb(Object obj, int i) {
		return false;
	}

	@Override
	public boolean draw(Object obj, Canvas canvas) {
		return false;
	}

	@Override
	public void finish(Object obj) {
	}

	@Override
	public boolean onRelease(Object obj) {
		return false;
	}
}
