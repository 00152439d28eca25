package app.firebase.registrar;

import android.os.Trace;

/**
 * Marks named sections in the system trace, one open section per thread at a time.
 */
final class SectionHeader {
    private SectionHeader() {
    }

    /** Opens a trace section named {@code name}. */
    static void beginSection(String name) {
        Trace.beginSection(name);
    }

    /** Closes the section opened last on this thread. */
    static void endSection() {
        Trace.endSection();
    }
}
