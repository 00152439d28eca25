// Stand-in for androidx.webkit.WebResourceErrorCompat (androidx.webkit, not served by Maven Central).
package androidx.webkit;

import android.webkit.WebResourceError;

import androidx.annotation.NonNull;

/** A web resource error, read from the platform error. */
public class WebResourceErrorCompat {
    private final WebResourceError mError;

    WebResourceErrorCompat(@NonNull WebResourceError error) {
        mError = error;
    }

    /** The platform error code (one of the WebViewClient.ERROR_* values). */
    public int getErrorCode() {
        return mError.getErrorCode();
    }

    /** The platform's description of the error. */
    @NonNull
    public CharSequence getDescription() {
        return mError.getDescription();
    }
}
