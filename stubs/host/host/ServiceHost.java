package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Stand-in for the part of Android that runs the app's services, which Robolectric leaves out:
 * a service of the app that is started or bound is created once, a start runs its
 * onStartCommand on the main thread (posted there when it comes from another thread), and a bind
 * hands its binder to the app's ServiceConnection. A receiver registered again with the same
 * filter stays registered once, as Android keeps it, so each broadcast reaches it once.
 * Registered for every run in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ServiceHost extends ShadowContextImpl {
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The app the services run for; each run (each test) has a new one, which starts without any. */
    private static Application app;
    private static int startId;

    @Implementation
    protected ComponentName startService(Intent intent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> startService(intent));
            return intent.getComponent();
        }
        ComponentName name = super.startService(intent);
        ServiceController<? extends Service> service = service(intent);
        if (service != null) {
            service.withIntent(intent).startCommand(0, ++startId);
        }
        return name;
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ServiceController<? extends Service> service = service(intent);
        if (service != null) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    intent.getComponent(), service.get().onBind(intent));
        }
        return super.bindService(intent, connection, flags);
    }

    @Implementation
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getBroadcastReceiver() == receiver && registered.getIntentFilter() == filter) {
                return null;
            }
        }
        return super.registerReceiver(receiver, filter, flags);
    }

    /** The app's running service for this intent, created on first use; null for other apps'. */
    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> service(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            services.clear();
        }
        return services.computeIfAbsent(component.getClassName(), name -> {
            try {
                return Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
