package app.codec2;

import java.util.HashMap;

/**
 * Hash map sized for an expected number of keys, as {@link ArrayListMultimap} creates it.
 */
final class CompactHashMap extends HashMap {
    CompactHashMap(int expectedSize) {
        super(Math.max(expectedSize * 4 / 3 + 1, 16));
    }
}
