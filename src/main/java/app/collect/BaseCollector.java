package app.collect;

/**
 * Base of the builders that collect elements for an immutable list.
 */
public abstract class BaseCollector {

    BaseCollector() {
    }
}
