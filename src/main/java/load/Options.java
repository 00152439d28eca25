/*
 * Ordered map from Option to value that serves as a cache key. The digest is fed entry by entry in
 * the map's index order, each entry through its own option's updater, and equality and hashing
 * come from the map's contents.
 */
package load;

import androidx.collection.ArrayMap;

import app.strings.StringLookup;

import java.security.MessageDigest;

import util.OptionArrayMap;

public final class Options implements Key2 {
    private final ArrayMap map = new OptionArrayMap();

    private static void updateEntry(Option option, Object obj, MessageDigest messageDigest) {
        option.updateDiskCacheKey(obj, messageDigest);
    }

    @Override // load.Key2
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < this.map.size(); i++) {
            updateEntry((Option) this.map.keyAt(i), this.map.valueAt(i), messageDigest);
        }
    }

    public Object get(Option option) {
        // A key that is present with a null value still returns null; only an absent key falls
        // back to the option's default.
        if (this.map.containsKey(option)) {
            return this.map.get(option);
        }
        return option.getValue();
    }

    public void putAll(Options options) {
        this.map.putAll((androidx.collection.SimpleArrayMap) options.map);
    }

    public Options set(Option option, Object obj) {
        // Returns this so calls can be chained, and an option with an equal key replaces the
        // earlier entry.
        this.map.put(option, obj);
        return this;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.map.equals(((Options) obj).map);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return StringLookup.get(38872) + this.map + '}';
    }
}
