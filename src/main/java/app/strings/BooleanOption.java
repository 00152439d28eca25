/*
 * Boolean setting built with OptionKind.BOOLEAN_OPTION; the constructor puts the default into
 * params under 16897, and isEnabled passes that same number to getBoolean.
 */
package app.strings;

public class BooleanOption extends SettingsBase {

    private BooleanOption(boolean defaultValue) {
        super(OptionKind.BOOLEAN_OPTION);
        params.put(16897, defaultValue);
    }

    public boolean isEnabled() { return getBoolean(16897); }
}
