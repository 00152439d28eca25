/*
 * Callback contract for reporting an exception along with a follow-up function, and for finishing.
 */
package app.auth6;

import kotlin.jvm.functions.Function1;

public interface ErrorCallback {
   void reportError(Exception error, Function1 callback);

   void finish();
}
