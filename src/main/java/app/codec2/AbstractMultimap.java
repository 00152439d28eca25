/*
 * Builds the key-set and map views of a multimap on first request and caches them, leaving their
 * creation to subclasses. Equality, hashing and printing are all based on the map view. Later
 * calls return the same cached instances.
 */
package app.codec2;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements Multimap {
    private transient Set keySetCache;
    private transient Map asMapCache;
    
    AbstractMultimap() {
    }
    
    @Override
    public final Set keySet() {
        Set keySet;
        // The first call creates the view through createKeySet; later calls return that same
        // instance.
        if ((keySet = this.keySetCache) == null) {
            keySet = this.createKeySet();
            this.keySetCache = keySet;
        }
        return keySet;
    }
    
    public abstract Map createAsMap();
    
    public abstract Set createKeySet();
    
    @Override
    public final boolean equals(final Object o) {
        // Two multimaps are equal when their asMap views are equal, whatever their concrete
        // classes.
        return o == this || (o instanceof Multimap && this.asMap().equals(((Multimap)o).asMap()));
    }
    
    @Override
    public final Map asMap() {
        Map map;
        if ((map = this.asMapCache) == null) {
            map = this.createAsMap();
            this.asMapCache = map;
        }
        return map;
    }
    
    @Override
    public final int hashCode() {
        return this.asMap().hashCode();
    }
    
    @Override
    public final String toString() {
        // Requires createAsMap to return an AsMapView; any other map type makes this cast throw
        // ClassCastException.
        return ((AsMapView) this.asMap()).backingMap.toString();
    }
}
