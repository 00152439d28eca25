package app.model12;

/**
 * Builder of a {@link SettingsHolder}: every value stays null until set, and build passes the
 * builder itself to SettingsHolder.
 */
public final class SettingsFactory {
    private SettingsSnapshot settings;
    private Question question;
    private Setting primarySetting;
    private Setting secondarySetting;
    private KeyedValue key;

    public SettingsFactory setSettings(SettingsSnapshot settings) {
        this.settings = settings;
        return this;
    }

    public SettingsFactory setQuestion(Question question) {
        this.question = question;
        return this;
    }

    public SettingsFactory setPrimarySetting(Setting primarySetting) {
        this.primarySetting = primarySetting;
        return this;
    }

    public SettingsFactory setSecondarySetting(Setting secondarySetting) {
        this.secondarySetting = secondarySetting;
        return this;
    }

    public SettingsFactory setKey(KeyedValue key) {
        this.key = key;
        return this;
    }

    public SettingsHolder build() {
        return new SettingsHolder(this, null);
    }

    static SettingsSnapshot getSettings(SettingsFactory factory) {
        return factory.settings;
    }

    static Question getQuestion(SettingsFactory factory) {
        return factory.question;
    }

    static Setting getPrimarySetting(SettingsFactory factory) {
        return factory.primarySetting;
    }

    static Setting getSecondarySetting(SettingsFactory factory) {
        return factory.secondarySetting;
    }

    static KeyedValue getKey(SettingsFactory factory) {
        return factory.key;
    }
}
