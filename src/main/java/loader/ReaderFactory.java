package loader;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import app.strings.StringLookup;

import inject.Preconditions2;
import inject.Provider;

/**
 * Produces a SchedulerConfig from a Clock each time get() is called.
 */
public final class ReaderFactory implements Provider {
    private final javax.inject.Provider dependencyProvider;

    public ReaderFactory(javax.inject.Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public SchedulerConfig get() {
        return provide((Clock) this.dependencyProvider.get());
    }

    public static ReaderFactory create(javax.inject.Provider dependencyProvider) {
        return new ReaderFactory(dependencyProvider);
    }

    /**
     * The built SchedulerConfig goes through checkNotNull with a lookup message, not straight to
     * the caller.
     */
    public static SchedulerConfig provide(Clock dependency) {
        return (SchedulerConfig) Preconditions2.checkNotNull(
                ReaderBuilder.build(dependency),
                StringLookup.get(29914)
        );
    }
}
