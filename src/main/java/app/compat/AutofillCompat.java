/*
 * Unchecked cast of any object to AutofillManager.AutofillCallback: null passes through and other
 * types throw ClassCastException.
 */
package app.compat;

import android.view.autofill.AutofillManager;

public abstract class AutofillCompat {

    public static AutofillManager.AutofillCallback toAutofillCallback(Object object) {
        return (AutofillManager.AutofillCallback) object;
    }
}
