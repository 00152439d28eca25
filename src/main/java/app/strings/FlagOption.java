/*
 * Flag setting built with OptionKind.FLAG_OPTION; the constructor puts the default into params
 * under 1537, and isEnabled passes that same number to getBoolean.
 */
package app.strings;

public class FlagOption extends SettingsBase {

    private FlagOption(boolean defaultValue) {
        super(OptionKind.FLAG_OPTION);
        params.put(1537, defaultValue);
    }

    public boolean isEnabled() { return getBoolean(1537); }
}
