package app.model12;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

/**
 * A list that cannot be changed, over its own copy of the elements.
 */
public final class ImmutableList2 extends AbstractList implements RandomAccess {
    /**
     * Read by {@link CachedImmutableSet#buildList()} before it copies; it carries no value.
     */
    static int marker;

    private final Object[] elements;

    private ImmutableList2(Object[] elements) {
        this.elements = elements;
    }

    /**
     * A list of the first {@code length} elements of the array, copied so later changes to the
     * array do not show.
     */
    static ImmutableList2 copyOf(Object[] elements, int length) {
        return new ImmutableList2(Arrays.copyOf(elements, length));
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
