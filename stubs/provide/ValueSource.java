// Stand-in for a renamed copy of the Google datatransport runtime (package provide), which no
// published jar holds under these names.
package provide;

/** Supplies a dependency on each call, as the runtime's component factories take them. */
public interface ValueSource {
    Object get();
}
