/*
 * Accessibility delegate that overrides every callback and hands it to a native method together
 * with the wrapped delegate. The natives receive the same arguments as the framework call plus
 * that delegate, and any boolean or provider they return goes straight back to the framework.
 */
package app.strings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

public class DelegateWrapper extends View.AccessibilityDelegate {
    /**
     * The wrapped delegate is never called in Java; it only travels as the last argument of each
     * native call, so whether it runs is decided in native code.
     */
    public DelegateWrapper(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(View host,
                                                    AccessibilityNodeInfo info,
                                                    String extraDataKey,
                                                    Bundle arguments) {
        a(host, info, extraDataKey, arguments, delegate);
    }
    public native void a(View host,
                         AccessibilityNodeInfo info,
                         String extraDataKey,
                         Bundle arguments, View.AccessibilityDelegate wrapped);

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return a(host, event, delegate);
    }
    public native boolean a(View host, AccessibilityEvent event, View.AccessibilityDelegate wrapped);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        // The host's node provider is whatever native code returns.
        return a(host, delegate);
    }
    public native AccessibilityNodeProvider a(View host, View.AccessibilityDelegate wrapped);

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        c(host, event, delegate);
    }
    /**
     * Named c rather than a because a(View, AccessibilityEvent, AccessibilityDelegate) already
     * exists for dispatchPopulateAccessibilityEvent, and Java cannot overload on return type
     * alone; d and b have the same signature and are named apart for the same reason.
     */
    public native void c(View host, AccessibilityEvent event, View.AccessibilityDelegate wrapped);

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        a(host, info, delegate);
    }
    public native void a(View host, AccessibilityNodeInfo info, View.AccessibilityDelegate wrapped);

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        d(host, event, delegate);
    }
    public native void d(View host, AccessibilityEvent event, View.AccessibilityDelegate wrapped);

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return a(host, child, event, delegate);
    }
    public native boolean a(ViewGroup host, View child, AccessibilityEvent event, View.AccessibilityDelegate wrapped);

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The native result tells the framework whether the action was handled.
        return a(host, action, args, delegate);
    }
    public native boolean a(View host, int action, Bundle args, View.AccessibilityDelegate wrapped);

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        a(host, eventType, delegate);
    }
    public native void a(View host, int eventType, View.AccessibilityDelegate wrapped);

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        b(host, event, delegate);
    }
    public native void b(View host, AccessibilityEvent event, View.AccessibilityDelegate wrapped);

    private final View.AccessibilityDelegate delegate;
}
