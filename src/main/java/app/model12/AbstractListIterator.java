package app.model12;

import java.util.ListIterator;

/**
 * A list iterator that only reads: add, set and remove are never supported.
 */
public abstract class AbstractListIterator implements ListIterator {
    protected AbstractListIterator() {
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
