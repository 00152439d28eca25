package app.model12;

import java.util.HashMap;

/**
 * Hash map sized for an expected number of keys, as {@link ArrayListMultimap} creates it.
 */
final class SizedMap extends HashMap {
    SizedMap(int expectedSize) {
        super(Math.max(expectedSize * 4 / 3 + 1, 16));
    }
}
