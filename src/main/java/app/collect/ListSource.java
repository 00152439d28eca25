package app.collect;

import java.util.AbstractList;

/**
 * Read-only list: every change fails, and subclasses give get and size.
 */
public abstract class ListSource extends AbstractList implements TimeoutConsumer {

    ListSource() {
    }

    /**
     * The list of the first size elements of the array, which it reads in place rather than
     * copying.
     */
    static ListSource of(final Object[] elements, final int size) {
        return new ListSource() {
            @Override
            public Object get(int index) {
                IndexChecks.checkElementIndex(index, size, null);
                return elements[index];
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
