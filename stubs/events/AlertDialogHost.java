// Stand-in for a renamed copy of the Google datatransport runtime (package events), which no published
// jar holds under these names.
package events;

/** One event to be sent. No member is called. */
public interface AlertDialogHost {
}
