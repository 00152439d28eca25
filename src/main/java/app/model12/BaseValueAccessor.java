package app.model12;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the positions of an {@link ArrayStorage} in order and hands out, for each, what
 * {@link #get(int)} makes of it. Removal is not supported.
 */
public abstract class BaseValueAccessor implements Iterator {
    private final ArrayStorage storage;
    private int position;

    /**
     * The second argument is not read: both subclasses pass null.
     */
    protected BaseValueAccessor(ArrayStorage storage, Object unused) {
        this.storage = storage;
    }

    public abstract Object get(int position);

    @Override
    public final boolean hasNext() {
        return position < storage.elements.length;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(position++);
    }
}
