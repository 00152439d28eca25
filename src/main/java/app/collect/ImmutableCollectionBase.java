package app.collect;

import java.util.Iterator;

/**
 * Iterator that cannot change its source: remove always fails.
 */
public abstract class ImmutableCollectionBase implements Iterator {

    protected ImmutableCollectionBase() {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
