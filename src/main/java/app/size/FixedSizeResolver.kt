package app.size

/**
 * Resolves a specific [Size2].
 */
class FixedSizeResolver(private val size: Size2) : SizeResolver {

    /**
     * Always returns the size given at construction.
     */
    override suspend fun size(): Size2 = size

    override fun equals(other: Any?) = this === other || other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
