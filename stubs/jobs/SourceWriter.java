// Plain stand-in for the datatransport runtime's JobInfoScheduler under a renamed name (package
// jobs), which no published jar holds under this name; the real one hands upload jobs to the
// system job service.
package jobs;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * The job scheduler a {@link WorkScheduler} is built as. Plain stand-in: no system job service is
 * here, so nothing is scheduled.
 */
public final class SourceWriter implements WorkScheduler {
    private final Context context;
    private final EventStore store;
    private final SchedulerConfig config;

    public SourceWriter(Context context, EventStore store, SchedulerConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }

    @Override
    public void schedule(TransportContext transportContext, int attempt) {
    }

    @Override
    public void schedule(TransportContext transportContext, int attempt, boolean force) {
    }
}
