// Stand-in for a renamed copy of the Google datatransport runtime (package jobs), which no published
// jar holds under these names.
package jobs;

import events.BookingKind;

/** Schedules the upload work of a transport context. */
public interface Writer {
    void write(BookingKind context, int attempt);
}
