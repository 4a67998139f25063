package android.support.v4.f;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Forwards every call to the matching static method of f and returns its result without changing
 * it.
 */
class c implements d {
    c() {
    }

    @Override
    public Object a(Context context) {
        // No state is kept here, so any number of instances behave the same.
        return f.a(context);
    }

    @Override
    public void a(Object obj, int i, int i2) {
        f.a(obj, i, i2);
    }

    @Override
    public boolean a(Object obj, Canvas canvas) {
        return f.a(obj, canvas);
    }

    @Override
    public boolean a(Object obj, float f1, float f2) {
        return f.a(obj, f1);
    }

    @Override
    public boolean a(Object obj, int i) {
        return f.a(obj, i);
    }

    @Override
    public void b(Object obj) {
        f.b(obj);
    }

    @Override
    public boolean c(Object obj) {
        return f.c(obj);
    }

    @Override
    public boolean a(Object obj, float f1) {
        return f.a(obj, f1);
    }

    @Override
    public boolean a(Object obj) {
        return f.a(obj);
    }
}
