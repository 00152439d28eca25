package app.model12;

import java.util.AbstractList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

/**
 * The live view of one key's values in an {@link AbstractMultimap}. While the key has no values
 * the view is kept out of the backing map: the first value added puts it there, and removing the
 * last one takes it out. A view made from another (its ancestor) leaves that bookkeeping to the
 * ancestor.
 */
abstract class RawProfile extends AbstractList {
    final AbstractMultimap multimap;
    final Object key;
    List delegate;
    final RawProfile ancestor;
    final List ancestorDelegate;

    RawProfile(AbstractMultimap multimap, Object key, List delegate, RawProfile ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
        this.ancestorDelegate = ancestor == null ? null : ancestor.delegate;
    }

    /**
     * An empty view picks up the list that a later put stored for its key.
     */
    final void refreshIfEmpty() {
        if (ancestor != null) {
            ancestor.refreshIfEmpty();
            if (ancestor.delegate != ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (delegate.isEmpty()) {
            List stored = (List) AbstractMultimap.getMap(multimap).get(key);
            if (stored != null) {
                delegate = stored;
            }
        }
    }

    final void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            AbstractMultimap.getMap(multimap).remove(key);
        }
    }

    final void addToMap() {
        if (ancestor != null) {
            ancestor.addToMap();
        } else {
            Map map = AbstractMultimap.getMap(multimap);
            map.put(key, delegate);
        }
    }

    final void changeSize(int delta) {
        AbstractMultimap.setSize(multimap, AbstractMultimap.getSize(multimap) + delta);
    }
}
