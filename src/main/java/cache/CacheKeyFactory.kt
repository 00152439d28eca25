package cache

import request.ContextSource

/** Gives the key that the image loaded for a request's data is cached under. */
interface CacheKeyFactory {
    /** The cache key for [data], or null when its image is not to be cached. */
    fun key(data: Any, source: ContextSource): String?
}
