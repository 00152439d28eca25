// Stand-in for a renamed copy of the Google datatransport runtime (package events), which no published
// jar holds under these names.
package events;

/** The transport context an event is sent under, named by its key. */
public interface BookingKind {
    String getKey();
}
