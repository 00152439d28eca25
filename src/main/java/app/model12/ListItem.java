/*
 * Bidirectional list iterator over a fixed size, where subclasses supply elements through
 * elementAt and this class tracks only a cursor. The cursor sits between elements: next reads at
 * the cursor and then advances it, while previous first steps back and then reads, so next and
 * previous can return the same element in turn.
 */
package app.model12;

import app.strings.StringLookup;

import java.util.NoSuchElementException;

public abstract class ListItem extends AbstractListIterator {

    private final int size;
    private int position;

    protected ListItem(int size, int position) {
        Preconditions3.checkPositionIndex(position, size, StringLookup.lookup(740));
        this.size = size;
        this.position = position;
    }

    public abstract Object elementAt(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = position;
        position = index + 1;
        return elementAt(index);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // With size 3 and position 3, previous reads elementAt(2) and leaves the cursor at 2, so a
        // following next returns that element again.
        int index = position - 1;
        position = index;
        return elementAt(index);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return position - 1;
    }
}
