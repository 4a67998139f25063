package android.support.v4.f;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/** Static operations on an android.widget.EdgeEffect held as an Object. */
class f {
    static Object a(Context context) {
        return new EdgeEffect(context);
    }

    static void a(Object obj, int width, int height) {
        ((EdgeEffect) obj).setSize(width, height);
    }

    static boolean a(Object obj) {
        return ((EdgeEffect) obj).isFinished();
    }

    static void b(Object obj) {
        ((EdgeEffect) obj).finish();
    }

    static boolean a(Object obj, float deltaDistance) {
        ((EdgeEffect) obj).onPull(deltaDistance);
        return true;
    }

    static boolean c(Object obj) {
        EdgeEffect edgeEffect = (EdgeEffect) obj;
        edgeEffect.onRelease();
        return edgeEffect.isFinished();
    }

    static boolean a(Object obj, int velocity) {
        ((EdgeEffect) obj).onAbsorb(velocity);
        return true;
    }

    static boolean a(Object obj, Canvas canvas) {
        return ((EdgeEffect) obj).draw(canvas);
    }
}
