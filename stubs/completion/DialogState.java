// Stand-in for a renamed copy of the Google datatransport runtime (package completion), which no
// published jar holds under these names.
package completion;

/** Told once when a send request has been handled: null on success, else the failure. */
public interface DialogState {
    void complete(Exception failure);
}
