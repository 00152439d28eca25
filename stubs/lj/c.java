// Stand-in for obfuscated Dagger runtime classes (package lj), which no published jar holds under
// these names.
package lj;

/** Supplies an instance of a bound type. */
public interface c<T> {
    T get();
}
