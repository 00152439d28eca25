// Stand-in for androidx.databinding.library.baseAdapters.R (resource ids of databinding-adapters,
// not served by Maven Central).
package androidx.databinding.library.baseAdapters;

/** Resource ids of the binding-adapter library. */
public final class R {
    private R() {
    }

    /** View tag keys. */
    public static final class id {
        private id() {
        }

        /** Tag key under which a view's tracked TextWatcher is kept (outside the app package range, so no app id equals it). */
        public static final int textWatcher = 0x7effff01;
    }
}
