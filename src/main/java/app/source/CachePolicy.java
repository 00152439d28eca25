package app.source;

/**
 * Where a fetcher's result came from: MEMORY for data already held in memory, DISK for a file;
 * MEMORY_CACHE for a result served from the memory cache.
 */
public enum CachePolicy {
    MEMORY_CACHE,
    MEMORY,
    DISK
}
