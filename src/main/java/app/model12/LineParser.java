package app.model12;

import java.util.List;

/**
 * List view of one key's values in an {@link AbstractMultimap}. Each change goes to the key's
 * list and keeps the multimap's size and backing map in step.
 */
class LineParser extends RawProfile {
    LineParser(AbstractMultimap multimap, Object key, List delegate, RawProfile ancestor) {
        super(multimap, key, delegate, ancestor);
    }

    @Override
    public Object get(int index) {
        refreshIfEmpty();
        return delegate.get(index);
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return delegate.size();
    }

    @Override
    public Object set(int index, Object element) {
        refreshIfEmpty();
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        refreshIfEmpty();
        boolean wasEmpty = delegate.isEmpty();
        delegate.add(index, element);
        changeSize(1);
        if (wasEmpty) {
            addToMap();
        }
    }

    @Override
    public Object remove(int index) {
        refreshIfEmpty();
        Object removed = delegate.remove(index);
        changeSize(-1);
        removeIfEmpty();
        return removed;
    }
}
