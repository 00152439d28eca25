package shadows;

import android.app.Activity;
import android.os.Bundle;
import app.strings.ActivityTracker;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of {@link ActivityTracker}, which belong to the native library
 * that is not part of this source. Runs as a Robolectric shadow: each method does nothing.
 */
@Implements(ActivityTracker.class)
public class ShadowActivityTracker {

    @Implementation
    protected void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Implementation
    protected void onActivityDestroyed(Activity activity) {
    }

    @Implementation
    protected void onActivityPaused(Activity activity) {
    }

    @Implementation
    protected void onActivityResumed(Activity activity) {
    }

    @Implementation
    protected void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Implementation
    protected void onActivityStarted(Activity activity) {
    }

    @Implementation
    protected void onActivityStopped(Activity activity) {
    }

    @Implementation
    protected void b() {
    }

    @Implementation
    protected void a() {
    }
}
