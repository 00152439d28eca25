/*
 * Contract for loading data of a booking kind and reporting the outcome through a DialogState.
 */
package loader;

import completion.DialogState;

import events.AlertDialogHost;
import events.BookingKind;

public interface Loader {
   void load(BookingKind methodType, AlertDialogHost isolate, DialogState result);
}
