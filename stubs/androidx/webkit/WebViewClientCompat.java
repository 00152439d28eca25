// Stand-in for androidx.webkit.WebViewClientCompat (androidx.webkit, not served by Maven Central).
package androidx.webkit;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/** A WebViewClient whose resource-error callback takes a {@link WebResourceErrorCompat}. */
public class WebViewClientCompat extends WebViewClient {

    @Override
    public final void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request,
            @NonNull WebResourceError error) {
        onReceivedError(view, request, new WebResourceErrorCompat(error));
    }

    /** Called when loading {@code request} failed. Does nothing unless overridden. */
    public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request,
            @NonNull WebResourceErrorCompat error) {
    }
}
