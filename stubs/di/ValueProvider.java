// Stand-in for the shrunk provider interface of the Dagger runtime (package di), which no
// published jar holds under this name.
package di;

/** Supplies an instance of a bound type. */
public interface ValueProvider<T> {
    T get();
}
