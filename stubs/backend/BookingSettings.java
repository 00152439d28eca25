// Stand-in for a renamed copy of the Google datatransport runtime (package backend), which no
// published jar holds under these names.
package backend;

import events.AlertDialogHost;

/** A backend that events are sent through; it completes an event before it is stored. */
public interface BookingSettings {
    AlertDialogHost resolve(AlertDialogHost event);
}
