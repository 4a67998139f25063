package android.support.v4.f;

import android.content.Context;
import android.graphics.Canvas;

/** The operations on an edge effect object that b and c implement. */
interface d {
    Object a(Context context);

    void a(Object obj, int i, int i2);

    boolean a(Object obj);

    void b(Object obj);

    boolean a(Object obj, float f);

    boolean c(Object obj);

    boolean a(Object obj, int i);

    boolean a(Object obj, Canvas canvas);

    boolean a(Object obj, float f, float f2);
}
