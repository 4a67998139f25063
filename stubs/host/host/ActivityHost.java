package host;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Back as Android handles it, where Robolectric only finishes the activity: the top screen of the
 * fragment back stack is popped, and only an empty stack finishes the activity.
 * Registered for every run in robolectric.properties.
 */
@Implements(Activity.class)
public class ActivityHost extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected void onBackPressed() {
        FragmentManager fragments = activity.getFragmentManager();
        if (fragments.isStateSaved() || !fragments.popBackStackImmediate()) {
            activity.finish();
        }
    }
}
