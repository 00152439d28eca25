package app.codec2;

import java.util.Map;
import java.util.Set;

/**
 * A map from keys to collections of values, seen through its keys and its map view.
 */
public interface Multimap {
    Set keySet();

    Map asMap();
}
