/*
 * A concrete multimap backed by a CompactHashMap that keeps each key's values in a list of its
 * own.
 */
package app.codec2;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayListMultimap extends AbstractListMultimap {
    private ArrayListMultimap() {
        super(new CompactHashMap(12));
    }

    public static ArrayListMultimap create() {
        return new ArrayListMultimap();
    }

    @Override
    final Collection createCollection() {
        // Each new key gets a fresh ArrayList with initial capacity 3, which grows as values are
        // added.
        return new ArrayList<>(3);
    }
}
