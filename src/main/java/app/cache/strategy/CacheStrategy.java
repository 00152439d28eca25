/*
 * Defines the disk-cache policy as four yes/no questions, answered by five shared, stateless
 * instances: AUTOMATIC, ALL, NONE, DATA and RESOURCE. isDataCacheable and isResourceCacheable say
 * whether cached raw data or cached decoded resources may be used. isDataSourceCacheable says
 * whether raw data returned by a fetcher may be written, given where it came from.
 * isTransformedCacheable says whether a decoded resource may be written, given its source, its
 * encode strategy and whether it was the first resource produced for a batch. A caller picks one
 * constant and queries it; the instances hold no fields.
 */
package app.cache.strategy;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * Decides which data and resources may be read from and written to the disk cache.
 */
public abstract class CacheStrategy {

    /** Returns true if data from the cache can be used, or false otherwise. */
    public abstract boolean isDataCacheable();

    /** Returns true if resources from the cache can be used, or false otherwise. */
    public abstract boolean isResourceCacheable();

    /**
     * Returns {@code true} if the given {@link DataSource} can be cached when returned by a data
     * fetcher.
     */
    public abstract boolean isDataSourceCacheable(DataSource dataSource);

    /** Returns {@code true} if the transformed resource can be cached. */
    public abstract boolean isTransformedCacheable(
            boolean isFirstResourceGeneratedForBatch, DataSource dataSource, EncodeStrategy kind);

    /** Caches remote data and transformed resources decoded from local or disk-cached data. */
    public static final CacheStrategy AUTOMATIC =
            new CacheStrategy() {
                @Override
                public boolean isDataCacheable() {
                    return true;
                }

                @Override
                public boolean isResourceCacheable() {
                    return true;
                }

                @Override
                public boolean isDataSourceCacheable(DataSource dataSource) {
                    // Only remotely fetched data is written; LOCAL, DATA_DISK_CACHE,
                    // RESOURCE_DISK_CACHE and MEMORY_CACHE all return false.
                    return dataSource == DataSource.REMOTE;
                }

                @Override
                public boolean isTransformedCacheable(
                        boolean isFirstResourceGeneratedForBatch,
                        DataSource dataSource,
                        EncodeStrategy kind
                ) {
                    // Every true result needs kind TRANSFORMED. DATA_DISK_CACHE additionally needs
                    // the first-in-batch flag, while LOCAL ignores that flag. Traces:
                    // DATA_DISK_CACHE, first, TRANSFORMED gives true; the same call not first
                    // gives false; LOCAL, not first, TRANSFORMED gives true; REMOTE with any flag
                    // gives false; LOCAL with any other kind gives false.
                    return ((isFirstResourceGeneratedForBatch
                            && dataSource == DataSource.DATA_DISK_CACHE)
                            || dataSource == DataSource.LOCAL)
                            && kind == EncodeStrategy.TRANSFORMED;
                }
            };

    /** All operations are cached. */
    public static final CacheStrategy ALL =
            new CacheStrategy() {
                @Override
                public boolean isDataCacheable() {
                    return true;
                }

                @Override
                public boolean isResourceCacheable() {
                    return true;
                }

                @Override
                public boolean isDataSourceCacheable(DataSource dataSource) {
                    // Same rule as AUTOMATIC: only REMOTE data is written.
                    return dataSource == DataSource.REMOTE;
                }

                @Override
                public boolean isTransformedCacheable(
                        boolean isFirstResourceGeneratedForBatch,
                        DataSource dataSource,
                        EncodeStrategy kind
                ) {
                    // Both the batch flag and the encode strategy are ignored; only resources
                    // already coming from the resource disk cache or memory are refused. For
                    // example, REMOTE or DATA_DISK_CACHE with any kind gives true.
                    return dataSource != DataSource.RESOURCE_DISK_CACHE
                            && dataSource != DataSource.MEMORY_CACHE;
                }
            };

    /** No operations are cached. */
    public static final CacheStrategy NONE =
            new CacheStrategy() {
                @Override
                public boolean isDataCacheable() {
                    return false;
                }

                @Override
                public boolean isResourceCacheable() {
                    return false;
                }

                @Override
                public boolean isDataSourceCacheable(DataSource dataSource) {
                    // Even remote data is refused, so nothing ever enters the data cache.
                    return false;
                }

                @Override
                public boolean isTransformedCacheable(
                        boolean isFirstResourceGeneratedForBatch,
                        DataSource dataSource,
                        EncodeStrategy kind
                ) {
                    return false;
                }
            };

    /** Only data is cached, resources are not. */
    public static final CacheStrategy DATA =
            new CacheStrategy() {
                @Override
                public boolean isDataCacheable() {
                    return true;
                }

                @Override
                public boolean isResourceCacheable() {
                    return false;
                }

                @Override
                public boolean isDataSourceCacheable(DataSource dataSource) {
                    // Unlike AUTOMATIC and ALL, every source except DATA_DISK_CACHE and
                    // MEMORY_CACHE passes. So REMOTE, LOCAL and RESOURCE_DISK_CACHE data are all
                    // written; for example, LOCAL gives true.
                    return dataSource != DataSource.DATA_DISK_CACHE
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean isTransformedCacheable(
                        boolean isFirstResourceGeneratedForBatch,
                        DataSource dataSource,
                        EncodeStrategy kind
                ) {
                    // No transformed resource is written, which matches isResourceCacheable
                    // returning false.
                    return false;
                }
            };

    /** Only resources are cached, data is not. */
    public static final CacheStrategy RESOURCE =
            new CacheStrategy() {
                @Override
                public boolean isDataCacheable() {
                    return false;
                }

                @Override
                public boolean isResourceCacheable() {
                    return true;
                }

                @Override
                public boolean isDataSourceCacheable(DataSource dataSource) {
                    // No source's raw data is written, matching isDataCacheable returning false.
                    return false;
                }

                @Override
                public boolean isTransformedCacheable(
                        boolean isFirstResourceGeneratedForBatch,
                        DataSource dataSource,
                        EncodeStrategy kind
                ) {
                    // Same rule as ALL: every source but RESOURCE_DISK_CACHE and MEMORY_CACHE is
                    // written, whatever the batch flag or kind.
                    return dataSource != DataSource.RESOURCE_DISK_CACHE
                            && dataSource != DataSource.MEMORY_CACHE;
                }
            };
}
