/*
 * Holds string parameters keyed by the text form of an EventKey, and numbers are converted to
 * strings before they are stored. Every typed put goes through putRaw, so its null and empty rules
 * apply to all of them. The IfAbsent variants check hasKey first. Access to the map is
 * synchronized on the bag, and toMap hands out a copy. The capacity is stored and copied with the
 * bag but plays no part in puts.
 */
package app.prefs2;

import java.util.HashMap;
import java.util.Map;

public class ParamBag {
    private final int capacity;
    private final HashMap values = new HashMap(14);

    public ParamBag(int capacity) {
        this.capacity = capacity;
    }

    public ParamBag(ParamBag paramBag) {
        // Copies the entries into this bag's own map, so later puts or removals on either bag
        // leave the other unchanged.
        this.values.putAll(paramBag.values);
        this.capacity = paramBag.capacity;
    }

    public synchronized String getString(EventKey eventKey) {
        // Returns null when the key is absent, because putRaw removes a key instead of storing a
        // null.
        return (String) this.values.get(eventKey.toString());
    }

    public int getCapacity() {
        return this.capacity;
    }

    public synchronized boolean hasKey(EventKey eventKey) {
        return this.values.containsKey(eventKey.toString());
    }

    // A null value removes the key; an empty value is ignored.
    public synchronized ParamBag putRaw(String key, String value) {
        if (value == null) {
            this.values.remove(key);
        } else if (value.length() > 0) {
            this.values.put(key, value);
        }
        return this;
    }

    public synchronized ParamBag putFloat(EventKey eventKey, float value) {
        // Float.toString gives text such as 1.5 or 1.0E10, which is never empty, so the value is
        // always stored.
        put(eventKey, Float.toString(value));
        return this;
    }

    public synchronized ParamBag putInt(EventKey eventKey, int value) {
        put(eventKey, Integer.toString(value));
        return this;
    }

    public synchronized ParamBag putLong(EventKey eventKey, long value) {
        put(eventKey, Long.toString(value));
        return this;
    }

    public synchronized ParamBag put(EventKey eventKey, String value) {
        putRaw(eventKey.toString(), value);
        return this;
    }

    public synchronized Map toMap() {
        // A copy lets callers iterate or change the result without holding this bag's lock.
        return new HashMap(this.values);
    }

    public synchronized ParamBag putIntIfAbsent(EventKey eventKey, int value) {
        return putStringIfAbsent(eventKey, String.valueOf(value));
    }

    public synchronized ParamBag putLongIfAbsent(EventKey eventKey, long value) {
        return putStringIfAbsent(eventKey, String.valueOf(value));
    }

    /**
     * Because put ignores empty values, putStringIfAbsent(key, "") leaves a missing key missing.
     */
    public synchronized ParamBag putStringIfAbsent(EventKey eventKey, String value) {
        if (!hasKey(eventKey)) {
            put(eventKey, value);
        }
        return this;
    }
}
