// Stand-in for a renamed copy of the Google datatransport runtime (package jobs), which no published
// jar holds under these names.
package jobs;

import android.content.Context;

import store.Sink;

/**
 * The job scheduler a {@link Writer} is built as. Plain stand-in: no system job service is here,
 * so nothing is scheduled.
 */
public final class SourceWriter implements Writer {
    private final Context context;
    private final Sink store;
    private final Reader config;

    public SourceWriter(Context context, Sink store, Reader config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }

    @Override
    public void write(events.BookingKind context, int attempt) {
    }
}
