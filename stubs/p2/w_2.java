// Stand-in for a shrunk name of a Play services location type (p2.w_2), which no published jar
// holds under this name. The in-tree app.location.TaskResultCallback calls only g() on it, when
// its call is cancelled.
package p2;

/** Removes a registered location listener. */
public interface w_2 {
    /** Removes the listener this remover was made for. */
    void g();
}
