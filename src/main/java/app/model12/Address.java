package app.model12;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The key set of an {@link AbstractMultimap}, read from its backing map. Removing a key removes
 * all of its values.
 */
final class Address extends AbstractSet {
    final AbstractMultimap multimap;
    final Map backingMap;

    Address(AbstractMultimap multimap, Map backingMap) {
        this.multimap = multimap;
        this.backingMap = backingMap;
    }

    @Override
    public Iterator iterator() {
        final Iterator entries = backingMap.entrySet().iterator();
        return new Iterator() {
            private Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                current = (Map.Entry) entries.next();
                return current.getKey();
            }

            @Override
            public void remove() {
                Collection values = (Collection) current.getValue();
                entries.remove();
                AbstractMultimap.setSize(multimap, AbstractMultimap.getSize(multimap) - values.size());
                values.clear();
                current = null;
            }
        };
    }

    @Override
    public int size() {
        return backingMap.size();
    }

    @Override
    public boolean contains(Object key) {
        return backingMap.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        boolean present = backingMap.containsKey(key);
        AbstractMultimap.removeValuesForKey(multimap, key);
        return present;
    }

    @Override
    public void clear() {
        multimap.clear();
    }
}
