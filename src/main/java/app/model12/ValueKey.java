package app.model12;

/**
 * The key a {@link KeyedValue} is built with. No member of it is read here.
 */
public interface ValueKey {
}
