// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Metadata sections, each a map of keys to values. */
final class Metadata {
    private final Map<String, Map<String, Object>> sections = new LinkedHashMap<>();

    Metadata() {
    }

    Metadata(Metadata other) {
        for (Map.Entry<String, Map<String, Object>> entry : other.sections.entrySet()) {
            sections.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
        }
    }

    synchronized void add(String section, String key, Object value) {
        Map<String, Object> map = sections.get(section);
        if (map == null) {
            map = new LinkedHashMap<>();
            sections.put(section, map);
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    synchronized void add(String section, Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            add(section, entry.getKey(), entry.getValue());
        }
    }

    synchronized void clear(String section, String key) {
        Map<String, Object> map = sections.get(section);
        if (map != null) {
            map.remove(key);
        }
    }

    synchronized Object get(String section, String key) {
        Map<String, Object> map = sections.get(section);
        return map == null ? null : map.get(key);
    }

    synchronized Map<String, Object> section(String section) {
        Map<String, Object> map = sections.get(section);
        return map == null ? null : new HashMap<>(map);
    }
}
