package app.strings;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Answers the accessibility node requests for a view through native code.
 */
public class ViewNodeProvider extends AccessibilityNodeProvider{

    /**
     * Only the constructor assigns this, and the Java side never reads it.
     */
    private final View host;
    /**
     * Package-private, so it is created only within this package, for the view it serves.
     */
    ViewNodeProvider(View view) {
        host = view;
    }

    /**
     * Create an AccessibilityNodeInfo for the View.
     *
     * @param virtualViewId the element ID
     * @return new node info
     * @see AccessibilityNodeProvider#createAccessibilityNodeInfo(int)
     */
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // Every request, including the one for the host view itself, is answered by native code.
        return a(virtualViewId);
    }
    public native AccessibilityNodeInfo a(int virtualViewId);

    /**
     *
     * @param text what we look for
     * @param virtualViewId the element ID
     * @return list of AccessibilityNodeInfo of all Views found
     * @see AccessibilityNodeProvider#findAccessibilityNodeInfosByText(String text, int virtualViewId)
     */
    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return a(text, virtualViewId);
    }
    public native List<AccessibilityNodeInfo> a(String text, int virtualViewId);

    /**
     * The framework passes a focus type here, not a view id, and it goes straight to native code.
     */
    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        return b(focus);
    }
    public native AccessibilityNodeInfo b(int focus);


    /**
     * @param virtualViewId the element ID
     * @param action to take
     * @param arguments of the action
     * @return true or false whether the action was successful
     * @see AccessibilityNodeProvider#performAction(int, int, Bundle)
     */
    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Whether the action succeeded is decided entirely by the native result.
        return a(virtualViewId, action, arguments);
    }
    public native boolean a(int virtualViewId, int action, Bundle arguments);
}
