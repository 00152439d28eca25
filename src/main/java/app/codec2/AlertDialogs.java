package app.codec2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Multimap kept in a backing map from each key to its collection of values; subclasses choose
 * the collection a new key gets.
 */
abstract class AlertDialogs extends AbstractMultimap {
    private final transient Map map;

    AlertDialogs(Map map) {
        this.map = map;
    }

    /**
     * The empty collection a key gets when its first value is added.
     */
    abstract Collection createCollection();

    @Override
    public Map createAsMap() {
        return new AsMapView(this.map);
    }

    @Override
    public Set createKeySet() {
        return this.map.keySet();
    }
}
