package app.strings;

import android.view.View;

/**
 * Installs the accessibility delegate of the given <code>NumberFieldView</code>
 * on its edit text, if it has one.
 *
 * @see View#setAccessibilityDelegate(View.AccessibilityDelegate)
 */
public final class DelegateInstaller implements Runnable {
    public DelegateInstaller(View subview, NumberFieldView delegate) {
        this.subview = subview;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // A null edit text means there is nothing to install, so run does nothing.
        View editText = delegate.getEditText();
        if (editText != null) {
            editText.setAccessibilityDelegate(NumberFieldView.getAccessibilityDelegate(delegate));
        }
    }

    final View subview;
    final NumberFieldView delegate;
}
