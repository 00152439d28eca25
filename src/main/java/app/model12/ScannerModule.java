package app.model12;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The map view of an {@link AbstractMultimap}: each key with the live view of its values, read
 * from the multimap's backing map. Removing a key here clears its values and takes them off the
 * multimap's size.
 */
final class ScannerModule extends AbstractEntryMap {
    final AbstractMultimap multimap;
    final transient Map backingMap;

    ScannerModule(AbstractMultimap multimap, Map backingMap) {
        this.multimap = multimap;
        this.backingMap = backingMap;
    }

    @Override
    public Set createEntrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                final Iterator entries = backingMap.entrySet().iterator();
                return new Iterator() {
                    private Collection current;

                    @Override
                    public boolean hasNext() {
                        return entries.hasNext();
                    }

                    @Override
                    public Object next() {
                        Map.Entry entry = (Map.Entry) entries.next();
                        current = (Collection) entry.getValue();
                        Object key = entry.getKey();
                        return new AbstractMap.SimpleImmutableEntry(key, multimap.wrapCollection(key, current));
                    }

                    @Override
                    public void remove() {
                        entries.remove();
                        AbstractMultimap.setSize(multimap, AbstractMultimap.getSize(multimap) - current.size());
                        current.clear();
                        current = null;
                    }
                };
            }

            @Override
            public int size() {
                return backingMap.size();
            }
        };
    }

    @Override
    public Object get(Object key) {
        Collection collection = (Collection) MapUtil.getOrNull(backingMap, key);
        return collection == null ? null : multimap.wrapCollection(key, collection);
    }

    @Override
    public boolean containsKey(Object key) {
        return MapUtil.containsKeySafe(backingMap, key);
    }

    @Override
    public Set keySet() {
        return multimap.keySet();
    }

    @Override
    public int size() {
        return backingMap.size();
    }

    /**
     * Returns the key's values as they were, in a fresh collection, and empties the key.
     */
    @Override
    public Object remove(Object key) {
        Collection collection = (Collection) backingMap.remove(key);
        if (collection == null) {
            return null;
        }
        Collection removed = multimap.createCollection();
        removed.addAll(collection);
        AbstractMultimap.setSize(multimap, AbstractMultimap.getSize(multimap) - collection.size());
        collection.clear();
        return removed;
    }

    @Override
    public void clear() {
        multimap.clear();
    }
}
