package app.auth6;

import app.model14.Request;
import app.ui6.Reloadable;

/**
 * Implementers must also provide every abstract method that Reloadable declares.
 */
public interface EventSubscriber extends Reloadable {
   void subscribe(Request request);

   /**
    * Ends the session this subscriber hosts.
    */
   void close();

   /**
    * {@link #close()}, under the name the authorisation view model calls it by.
    */
   default void cancel() {
      close();
   }
}
