/*
 * Schedules one transport event asynchronously. load hands the work to the executor, which looks
 * up the backend named by the transport context and lets it decorate the event. Then, inside the
 * synchronization guard's critical section, it stores the event and asks the work scheduler for
 * attempt 1. The callback receives null on success, an IllegalArgumentException when no backend
 * has that name, or any exception thrown along the way, and it is always called from the
 * executor's task.
 */
package loader;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.strings.StringLookup;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class AsyncLoader implements Loader {
   /**
    * Warnings are logged under the TransportRuntime class name.
    */
   private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
   private final Executor executor;
   private final BackendRegistry reader;
   private final WorkScheduler writer;
   private final EventStore sink;
   private final SynchronizationGuard scheduler;

   public AsyncLoader(Executor executor, BackendRegistry reader, WorkScheduler writer, EventStore data, SynchronizationGuard scheduler) {
      this.executor = executor;
      this.reader = reader;
      this.writer = writer;
      this.sink = data;
      this.scheduler = scheduler;
   }

   @Override
   public void load(TransportContext methodType, EventInternal isolate, TransportScheduleCallback result) {
      this.executor.execute(() -> {
         try {
            TransportBackend book = this.reader.get(methodType.getBackendName());

            // A missing backend ends the task early, with nothing persisted or scheduled.
            if (book == null) {
               String msg = String.format(StringLookup.get(29089), methodType.getBackendName());
               logger.warning(msg);
               result.onSchedule(new IllegalArgumentException(msg));
               return;
            }

            EventInternal data = book.decorate(isolate);

            // Both steps run as one guarded section, and success is reported only after that
            // section returns.
            this.scheduler.runCriticalSection(() -> this.dispatch(methodType, data));
            result.onSchedule(null);
         } catch (Exception ex) {
            logger.warning(StringLookup.get(29090) + ex.getMessage());
            result.onSchedule(ex);
         }
      });
   }

   /**
    * The sink persists first and the writer schedules attempt 1 afterwards. If persist throws,
    * schedule is skipped.
    */
   private Object dispatch(TransportContext methodType, EventInternal data) {
      this.sink.persist(methodType, data);
      this.writer.schedule(methodType, 1);
      return null;
   }
}
