/*
 * Settings record of event type END storing two booleans under keys 0x1801 and 0x1802; isLocked
 * reads the first constructor argument and isVisible the second.
 */
package app.strings;

public class FlagsConfig extends SettingsBase {
    public boolean isVisible() {
        return getBoolean(shouldRedact_);
    }
    public boolean isLocked() {
        return getBoolean(enabled_);
    }

    private FlagsConfig(boolean enable, boolean endpoint) {
        super(EventType.END);
        params.put(enabled_, enable);
        params.put(shouldRedact_, endpoint);
    }

    static private final int id = 0x1800;
    static private final int enabled_ = id + 1;
    static private final int shouldRedact_ = id + 2;
}
