package shadows;

import android.content.Intent;
import android.os.IBinder;
import app.strings.BackgroundService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of {@link BackgroundService}, which belong to the native library
 * that is not part of this source. Runs as a Robolectric shadow: each method does nothing and
 * answers its type's default (no binder, false, 0).
 */
@Implements(BackgroundService.class)
public class ShadowBackgroundService {

    @Implementation
    protected IBinder a(Intent intent) {
        return null;
    }

    @Implementation
    protected boolean a() {
        return false;
    }

    @Implementation
    protected int b() {
        return 0;
    }

    @Implementation
    protected int c() {
        return 0;
    }

    @Implementation
    protected int d() {
        return 0;
    }
}
