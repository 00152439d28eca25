package loader;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Makes the default scheduling settings that {@link ReaderFactory} provides, bound to the clock it
 * is given.
 */
abstract class ReaderBuilder {
    private ReaderBuilder() {
    }

    static SchedulerConfig build(Clock clock) {
        return SchedulerConfig.getDefault(clock);
    }
}
