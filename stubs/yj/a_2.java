// Stand-in for an obfuscated provider type of the Vision SDK's Dagger wiring (package yj), which no
// published jar holds under this name.
package yj;

/** Supplies an instance each time it is asked. */
public interface a_2<T> {
    T get();
}
