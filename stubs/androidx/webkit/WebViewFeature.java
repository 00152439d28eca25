// Stand-in for androidx.webkit.WebViewFeature (androidx.webkit, not served by Maven Central).
package androidx.webkit;

import android.os.Build;

import androidx.annotation.NonNull;

/** Tells which optional WebView features this device's WebView offers. */
public final class WebViewFeature {
    /** {@link WebResourceErrorCompat#getErrorCode()}. */
    public static final String WEB_RESOURCE_ERROR_GET_CODE = "WEB_RESOURCE_ERROR_GET_CODE";
    /** {@link WebResourceErrorCompat#getDescription()}. */
    public static final String WEB_RESOURCE_ERROR_GET_DESCRIPTION = "WEB_RESOURCE_ERROR_GET_DESCRIPTION";

    private WebViewFeature() {
    }

    /**
     * True for the features this stand-in implements on top of the platform: the error code and
     * description of a resource error, which the platform offers from API 23 on.
     */
    public static boolean isFeatureSupported(@NonNull String feature) {
        if (WEB_RESOURCE_ERROR_GET_CODE.equals(feature)
                || WEB_RESOURCE_ERROR_GET_DESCRIPTION.equals(feature)) {
            return Build.VERSION.SDK_INT >= 23;
        }
        return false;
    }
}
