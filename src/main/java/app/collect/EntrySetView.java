package app.collect;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The entries of a map whose keys and values alternate in one array, starting at offset.
 */
final class EntrySetView extends SetView {
    private final ImmutableMapBase map;
    private final Object[] keysAndValues;
    private final int offset;
    private final int count;

    EntrySetView(ImmutableMapBase map, Object[] keysAndValues, int offset, int count) {
        this.map = map;
        this.keysAndValues = keysAndValues;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < count;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int slot = 2 * index + offset;
                index++;
                return new AbstractMap.SimpleImmutableEntry(keysAndValues[slot], keysAndValues[slot + 1]);
            }
        };
    }

    @Override
    public boolean contains(Object object) {
        if (!(object instanceof java.util.Map.Entry)) {
            return false;
        }
        java.util.Map.Entry entry = (java.util.Map.Entry) object;
        Object value = map.get(entry.getKey());
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public int size() {
        return count;
    }
}
