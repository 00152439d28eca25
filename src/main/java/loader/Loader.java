/*
 * Contract for scheduling one event in a transport context and reporting the result through the
 * callback.
 */
package loader;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface Loader {
   void load(TransportContext methodType, EventInternal isolate, TransportScheduleCallback result);
}
