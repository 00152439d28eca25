package app.model12;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The values view of a map, as {@link AbstractEntryMap#values()} hands it out: it reads and
 * clears through the map, and iterates the values of its entries.
 */
final class BatchDetails extends AbstractCollection {
    final Map map;

    BatchDetails(Map map) {
        if (map == null) {
            throw new NullPointerException();
        }
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryValueIterator(this.map.entrySet().iterator());
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean contains(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public void clear() {
        this.map.clear();
    }
}
