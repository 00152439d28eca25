package app.collect;

import java.util.Arrays;

/**
 * Builder collecting elements into a growable array.
 */
public abstract class ElementArrayBuilder extends BaseCollector {
     Object[] elements;
     int size = 0;
     boolean shared;

    ElementArrayBuilder(int size) {
        elements = new Object[4];
    }

    /**
     * Expands the capacity of the array if needed, and copies it
     * when it is shared.
     *
     * @param minCapacity -- index representing minimum capacity.
     */
    private void ensureCapacity(int minCapacity) {
        Object[] oldData = elements;
        int oldCapacity = oldData.length;
        if (oldCapacity < minCapacity) {
            // Capacity grows by half plus one, so 4 becomes 7, then 11.
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                // When that is still short, capacity rounds up to a power of two; for example,
                // minCapacity 20 gives highestOneBit(19) = 16, doubled to 32.
                newCapacity = Integer.highestOneBit(minCapacity - 1);
                newCapacity <<= 1;
            }
            // A growth step past Integer.MAX_VALUE wraps negative, so it is clamped here.
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            elements = Arrays.copyOf(elements, newCapacity);
            this.shared = false;
        } else if (shared) {
            elements = oldData.clone();
            this.shared = false;
        }
    }

    /**
     * Adds an element to the end of this {@link ElementArrayBuilder}.
     *
     * @param element {@link Object} to be stored in the array.
     * @return this {@link ElementArrayBuilder}.
     */
    public final ElementArrayBuilder add(Object element) {
        // Rejects null elements.
        element.getClass();
        ensureCapacity(size + 1);
        elements[size++] = element;
        return this;
    }
}
