package app.image

/** The image cache a [app.core.ComponentMemoryMonitor] watches memory and connectivity for. */
interface ImageCache {

    /** Called before the cache is used from a system callback. */
    fun ensureOpen()

    /** Frees memory for the given ComponentCallbacks2 trim [level]. */
    fun trimMemory(level: Int)
}
