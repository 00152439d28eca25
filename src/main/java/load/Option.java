/*
 * Describes a named option with a default value and a hook that writes the option's encoded key
 * and a given value into a MessageDigest. Identity rests on the key string alone: equals and
 * hashCode ignore the value and the updater, so two options with the same key count as one in a
 * map. Options made through ofKey or ofKeyValue share a no-op updater and add nothing to a digest.
 */
package load;

import app.strings.StringLookup;

import java.security.MessageDigest;

import util.Checks;

public final class Option {
    private static final CacheKeyUpdater emptyUpdater = new CacheKeyUpdater() {
        @Override // load.Option.CacheKeyUpdater
        public void update(byte[] key, Object value, MessageDigest messageDigest) {
        }
    };
    private volatile byte[] keyBytes;
    private final String key;
    private final Object value;
    private final CacheKeyUpdater updater;

    public interface CacheKeyUpdater {
        void update(byte[] key, Object value, MessageDigest messageDigest);
    }

    public static Option ofKey(String key) {
        return new Option(key, null, getEmptyUpdater());
    }

    private static CacheKeyUpdater getEmptyUpdater() {
        return emptyUpdater;
    }

    public static Option ofKeyValue(String key, Object obj) {
        return new Option(key, obj, getEmptyUpdater());
    }

    private Option(String key, Object value, CacheKeyUpdater cacheKeyUpdater) {
        this.key = Checks.checkNotEmpty(key);
        this.value = value;
        this.updater = Checks.checkNotNull(cacheKeyUpdater);
    }

    public Object getValue() {
        return this.value;
    }

    private byte[] getKeyBytes() {
        // The key is encoded lazily with Key2.charset into a volatile field; two threads may both
        // encode it, but each writes an equal array.
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key2.charset);
        }
        return this.keyBytes;
    }

    public void updateDiskCacheKey(Object obj, MessageDigest messageDigest) {
        // The value comes from the caller, such as the one stored in Options, not from this
        // option's default.
        this.updater.update(getKeyBytes(), obj, messageDigest);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override // java.lang.Object
    public String toString() {
        return StringLookup.get(39855) + this.key + '\'' + '}';
    }

    public static Option of(String key, Object obj, CacheKeyUpdater cacheKeyUpdater) {
        return new Option(key, obj, cacheKeyUpdater);
    }
}
