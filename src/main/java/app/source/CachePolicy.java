package app.source;

/**
 * Where a fetcher's result came from: MEMORY for data already held in memory, DISK for a file.
 */
public enum CachePolicy {
    MEMORY,
    DISK
}
