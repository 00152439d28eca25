package app.codec2;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * The map view of a multimap: each key with its collection of values, read from the multimap's
 * backing map.
 */
class AsMapView extends AbstractMap {
    final transient Map backingMap;

    AsMapView(Map backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public Set entrySet() {
        return this.backingMap.entrySet();
    }
}
