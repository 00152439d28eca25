// Stand-in for a shrunk provider interface of the Firebase components runtime (package k3), which
// no published jar holds under this name.
package k3;

/** Supplies a value on each call. */
public interface b_2 {
    Object get();
}
