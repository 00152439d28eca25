/*
 * Preference storage contract with typed reads that take a fallback, a presence check, plain and
 * defaulted string reads, removal and an untyped put keyed by string.
 */
package app.preferences;

public interface PreferenceStore {
    long getLong(String string, long defaultValue);

    boolean getBoolean(String string, boolean defaultValue);

    boolean contains(String string);

    String getString(String string);

    /** {@link #getString} under the name the preference holder calls. */
    default String getString2(String string) {
        return getString(string);
    }

    void remove(String string);

    String getStringOr(String string, String defaultValue);

    void put(String key, Object value);
}
