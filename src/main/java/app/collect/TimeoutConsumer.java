package app.collect;

import java.util.Collection;

/**
 * Read-only collection: the views of an {@link ImmutableMapBase} and the lists of this package.
 */
public interface TimeoutConsumer extends Collection {
}
