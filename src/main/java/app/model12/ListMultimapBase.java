/*
 * Narrows a map-backed multimap so that the collection held for each key is handled as a List.
 */
package app.model12;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ListMultimapBase extends AbstractMultimap implements ListMultimap {
    public ListMultimapBase(Map map) {
        super(map);
    }

    @Override
    public final List listFor(Object obj) {
        // Casts the stored collection, so a stored value that is not a List throws
        // ClassCastException.
        return (List) super.getCollection(obj);
    }

    @Override
    public final Collection wrapCollection(Object obj, Collection collection) {
        // The same cast holds here: the collection must be a List.
        return wrapList(obj, (List) collection, null);
    }
}
