// Stand-in for a renamed copy of the Google datatransport runtime (package sync), which no published
// jar holds under these names.
package sync;

/** Runs a section of work while holding the store's guard. */
public interface Caption {
    /** A unit of work run under the guard. */
    interface Section {
        Object run();
    }

    Object schedule(Section section);
}
