package util;

import androidx.collection.ArrayMap;

/**
 * The map that {@code load.Options} keeps its option values in: a plain {@link ArrayMap} under
 * the name the load package uses.
 */
public final class OptionArrayMap<K, V> extends ArrayMap<K, V> {
}
