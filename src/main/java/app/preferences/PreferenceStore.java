package app.preferences;

public interface PreferenceStore {
    long getLong(String string, long defaultValue);

    boolean getBoolean(String string, boolean defaultValue);

    boolean contains(String string);

    /**
     * Unlike getStringOr, this takes no fallback for an absent key.
     */
    String getString(String string);

    void remove(String string);

    String getStringOr(String string, String defaultValue);

    void put(String key, Object value);
}
