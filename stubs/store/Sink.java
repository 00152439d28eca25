// Stand-in for a renamed copy of the Google datatransport runtime (package store), which no published
// jar holds under these names.
package store;

import events.AlertDialogHost;
import events.BookingKind;

/** Keeps the events of a transport context until they are sent. */
public interface Sink {
    void consume(BookingKind context, AlertDialogHost event);
}
