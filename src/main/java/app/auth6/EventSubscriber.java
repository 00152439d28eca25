package app.auth6;

import app.model14.Request;
import app.ui6.Reloadable;

/**
 * Implementers must also provide every abstract method that Reloadable declares.
 */
public interface EventSubscriber extends Reloadable {
   void subscribe(Request request);
}
