package app.bridge;

import android.webkit.JavascriptInterface;

/**
 * Receives messages posted from JavaScript running in a WebView.
 */
public interface MessageBridge {
    /**
     * Without this annotation, page JavaScript cannot call this method.
     */
    @JavascriptInterface
    void postMessage(String comparison);
}
