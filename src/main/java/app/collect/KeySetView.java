package app.collect;

import java.util.Iterator;

/**
 * The keys of an {@link ImmutableMapBase}, read from the list that holds them.
 */
final class KeySetView extends SetView {
    private final ImmutableMapBase map;
    private final ListSource keys;

    KeySetView(ImmutableMapBase map, ListSource keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public Iterator iterator() {
        return keys.iterator();
    }

    @Override
    public boolean contains(Object object) {
        return map.get(object) != null;
    }

    @Override
    public int size() {
        return keys.size();
    }
}
