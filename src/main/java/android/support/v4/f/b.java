package android.support.v4.f;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Every operation does nothing: creation returns null, the single-argument check returns true, and
 * all other checks return false.
 */
class b implements d {
	@Override
	public Object a(Context context) {
		return null;
	}

	@Override
	public void a(Object obj, int i, int i2) {
	}

	@Override
	public boolean a(Object obj) {
		return true;
	}

	@Override
	public boolean a(Object obj, float f) {
		return false;
	}

	@Override
	public boolean a(Object obj, float f, float f2) {
		return false;
	}

	@Override
	public boolean a(Object obj, int i) {
		return false;
	}

	@Override
	public boolean a(Object obj, Canvas canvas) {
		return false;
	}

	@Override
	public void b(Object obj) {
	}

	@Override
	public boolean c(Object obj) {
		return false;
	}
}
