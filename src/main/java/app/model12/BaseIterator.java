package app.model12;

import java.util.Iterator;

/**
 * An iterator that hands out each element of a backing iterator after passing it through
 * transform. Removal goes to the backing iterator.
 */
public abstract class BaseIterator implements Iterator {
    final Iterator backingIterator;

    public BaseIterator(Iterator backingIterator) {
        if (backingIterator == null) {
            throw new NullPointerException();
        }
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return this.backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(this.backingIterator.next());
    }

    @Override
    public final void remove() {
        this.backingIterator.remove();
    }
}
