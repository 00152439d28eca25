package app.collect;

import app.strings.StringLookup;

import java.util.NoSuchElementException;

/**
 * This class provides a skeletal implementation of the
 * {@code ListIterator} interface across a fixed number of
 * elements that can be accessed by position.
 */
public abstract class IndexedIterator extends ImmutableListIterator {

    private final int size;
    /**
     * The cursor sits between elements. Next reads at index and then advances, while previous
     * steps back and then reads, so alternating next and previous returns the same element.
     */
    private int index;

    /**
     * Constructs an iterator across a sequence of the given size whose initial
     * cursor position is specified.
     *
     * @throws IndexOutOfBoundsException if {@code position} is negative or is
     * greater than {@code size}
     */
    protected IndexedIterator(int size, int position) {
        // Position may range from 0 to size inclusive. Starting at size puts the cursor after the
        // last element, so hasNext is false and previous returns the last element.
        IndexChecks.checkPositionIndex(position, size, StringLookup.lookup(16396));
        this.size = size;
        this.index = position;
    }

    /**
     * Returns the element with the specified index. This method is called by
     * this implementation's {@code next} and {@code previous} methods.
     *
     * @param index 0-based index of the element to be returned
     * @return the element with the specified index
     */
    public abstract Object get(int index);

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(index++);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--index);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at position 0.
        return index - 1;
    }
}
