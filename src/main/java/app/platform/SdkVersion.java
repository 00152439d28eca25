package app.platform;

import android.os.Build;

/**
 * Platform features by the SDK level of the device.
 */
public final class SdkVersion {
    private SdkVersion() {
    }

    /**
     * Whether Context.bindService takes an Executor for the connection callbacks (API 29).
     */
    public static boolean supportsExecutorBinding() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
