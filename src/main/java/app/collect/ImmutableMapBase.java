package app.collect;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

/**
 * Read-only map whose entry, key and value views are created once, on first use.
 */
public abstract class ImmutableMapBase extends AbstractMap {
    private transient Set entrySet;
    private transient Set keySet;
    private transient Collection values;

    ImmutableMapBase() {
    }

    abstract SetView createEntrySet();

    abstract SetView createKeySet();

    abstract TimeoutConsumer createValues();

    @Override
    public Set entrySet() {
        Set result = entrySet;
        if (result == null) {
            result = createEntrySet();
            entrySet = result;
        }
        return result;
    }

    @Override
    public Set keySet() {
        Set result = keySet;
        if (result == null) {
            result = createKeySet();
            keySet = result;
        }
        return result;
    }

    @Override
    public Collection values() {
        Collection result = values;
        if (result == null) {
            result = createValues();
            values = result;
        }
        return result;
    }
}
