/*
 * Builds the WorkScheduler as a SourceWriter from the context, event store and scheduler config.
 * SourceFactory calls it and null-checks the result.
 */
package loader;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import jobs.SourceWriter;

import android.content.Context;

public abstract class ProviderModule {
   static WorkScheduler createSource(Context context, EventStore data, SchedulerConfig reader, Clock factory) {
      return new SourceWriter(context, data, reader);
   }
}
