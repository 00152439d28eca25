package app.size

/** Gives the [Size2] that an image is loaded at. */
fun interface SizeResolver {
    /** The size to load at; it may wait, for example until a view is laid out. */
    suspend fun size(): Size2
}
