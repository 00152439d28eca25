/*
 * Loads a booking setting by kind on a background executor and then hands the resolved data to a
 * sink and a writer on a scheduler. load returns at once. On every path the executor task
 * completes the given DialogState exactly once: with null once delivery is scheduled, or with the
 * exception that stopped it. A missing setting is reported as an IllegalArgumentException and
 * schedules nothing.
 */
package loader;

import completion.DialogState;

import events.AlertDialogHost;
import events.AnnounceEvent;
import events.BookingKind;

import backend.BookingSettings;
import backend.PairFieldSpec;

import jobs.Writer;

import store.Sink;

import sync.Caption;

import app.strings.StringLookup;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class AsyncLoader implements Loader {
   private static final Logger logger = Logger.getLogger(AnnounceEvent.class.getName());
   private final Executor executor;
   private final PairFieldSpec reader;
   private final Writer writer;
   private final Sink sink;
   private final Caption scheduler;

   public AsyncLoader(Executor executor, PairFieldSpec reader, Writer writer, Sink data, Caption scheduler) {
      this.executor = executor;
      this.reader = reader;
      this.writer = writer;
      this.sink = data;
      this.scheduler = scheduler;
   }

   @Override
   public void load(BookingKind methodType, AlertDialogHost isolate, DialogState result) {
      // All lookup and resolution work runs on the executor, not on the caller's thread.
      this.executor.execute(() -> {
         try {
            BookingSettings book = this.reader.find(methodType.getKey());

            // An unknown key is logged, and the result completes with an IllegalArgumentException
            // carrying the same message.
            if (book == null) {
               String msg = String.format(StringLookup.get(29089), methodType.getKey());
               logger.warning(msg);
               result.complete(new IllegalArgumentException(msg));
               return;
            }

            AlertDialogHost data = book.resolve(isolate);

            // Delivery is deferred to the scheduler. The result completes right after scheduling,
            // so success means queued, not yet consumed.
            this.scheduler.schedule(() -> this.dispatch(methodType, data));
            result.complete(null);
         } catch (Exception ex) {
            logger.warning(StringLookup.get(29090) + ex.getMessage());
            result.complete(ex);
         }
      });
   }

   /**
    * The sink receives the data before the writer records the kind with a count of 1. Null is
    * returned so the lambda yields a value for schedule.
    */
   private Object dispatch(BookingKind methodType, AlertDialogHost data) {
      this.sink.consume(methodType, data);
      this.writer.write(methodType, 1);
      return null;
   }
}
