// Stand-in for obfuscated Dagger runtime classes (package lj), which no published jar holds under
// these names.
package lj;

/** Supplies an instance of a bound type: the shrunk name of Dagger's {@code Factory}. */
public interface c<T> extends dagger.internal.Factory<T> {
    @Override
    T get();
}
