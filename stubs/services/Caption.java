// Stand-in for a shrunk copy of ML Kit common's Cleaner (package services), which no published jar
// holds under this name; it holds the real sdkinternal Cleaner.
package services;

import com.google.mlkit.common.sdkinternal.Cleaner;

/** Runs a clean-up action once an object it watches is no longer reachable. */
public class Caption {
    final Cleaner cleaner;

    private Caption(Cleaner cleaner) {
        this.cleaner = cleaner;
    }

    /** A new cleaner, as Cleaner.create. */
    public static Caption getInstance() {
        return new Caption(Cleaner.create());
    }
}
