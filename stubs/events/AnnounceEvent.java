// Stand-in for a renamed copy of the Google datatransport runtime (package events), which no published
// jar holds under these names.
package events;

/** The scheduler whose logger name the loader uses. */
public final class AnnounceEvent {
    private AnnounceEvent() {
    }
}
