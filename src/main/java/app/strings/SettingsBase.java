package app.strings;

import java.util.HashMap;
import java.util.Map;

/**
 * Record of a kind and its values, kept in params under integer keys.
 */
public abstract class SettingsBase {

    /** The values of this record by key; subclasses fill it in their constructors. */
    protected final Map<Integer, Object> params = new HashMap<>();

    private final Enum<?> kind;

    protected SettingsBase(OptionKind kind) {
        this.kind = kind;
    }

    protected SettingsBase(EventType kind) {
        this.kind = kind;
    }

    /** The kind given at construction. */
    public Enum<?> getKind() {
        return kind;
    }

    /** The value under key as a string, or null when none is stored. */
    protected String getString(int key) {
        return (String) params.get(key);
    }

    /** The value under key as a boolean; false when none is stored. */
    protected boolean getBoolean(int key) {
        Object value = params.get(key);
        return value != null && (Boolean) value;
    }
}
