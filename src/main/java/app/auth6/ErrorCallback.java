package app.auth6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model3.AccountEvent;

public interface ErrorCallback {
   /**
    * The callback gets the error event the user answers the shown failure with.
    */
   void reportError(Exception error, Function1<? super AccountEvent.ErrorEvent, Unit> callback);

   void finish();
}
