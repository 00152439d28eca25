package app.cache.strategy;

/**
 * An interface representing a resource (an {@link Object}) held in memory, and methods for
 * working with it.
 */
public interface CachedResource {

    /** Returns the {@link Class} of the data wrapped by this resource. */
    Class getResourceClass();

    /** Returns the resource object. Must be cast to the type represented by this resource. */
    Object get();

    /** Returns the size of the resource represented by this resource. */
    int getSize();

    /**
     * Called when the {@link CachedResource} is no longer in use to free up resources held by the
     * resource if necessary.
     */
    void recycle();
}
