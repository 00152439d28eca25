package cache

/** Where an image result came from; the same type as [app.source.CachePolicy]. */
typealias CachePolicy = app.source.CachePolicy
