// Stand-in for a renamed copy of the Google datatransport runtime (package backend), which no
// published jar holds under these names.
package backend;

/** Looks up the backend registered under a name. */
public interface PairFieldSpec {
    /** The backend called {@code name}, or null when none is registered. */
    BookingSettings find(String name);
}
