/*
 * Iterator adapter whose transform maps each Map.Entry it is given to that entry's value.
 */
package app.model12;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends BaseIterator {
    public EntryValueIterator(Iterator iterator) {
        super(iterator);
    }

    @Override  // app.model12.BaseIterator
    public final Object transform(Object entry) {
        // A non-entry argument throws ClassCastException; a null one throws NullPointerException.
        return ((Map.Entry)entry).getValue();
    }
}
