package app.strings;

import android.view.View;

/**
 * Runs once before the first draw of the given <code>FocusClearingTextField</code>: when the
 * field starts out without focus and clearing on focus loss is enabled, its focus-lost listener
 * is notified.
 */
public final class FocusNotifier implements Runnable {
    public FocusNotifier(View subview, FocusClearingTextField field) {
        this.subview = subview;
        this.field = field;
    }

    @Override
    public final void run() {
        Switchable listener = field.getFocusLostListener();
        if (listener != null && field.getClearOnFocusLossEnabled() && !field.hasFocus()) {
            listener.isChecked();
        }
    }

    final View subview;
    final FocusClearingTextField field;
}
