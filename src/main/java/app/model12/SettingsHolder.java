/*
 * Immutable holder that copies five values out of a SettingsFactory once, at construction, and
 * exposes each through its own getter, which returns the stored reference as it was read.
 */
package app.model12;

public final class SettingsHolder {
  private final SettingsSnapshot settings;

  public final Setting getPrimarySetting() {
    return primarySetting;
  }

  public final Setting getSecondarySetting() {
    return secondarySetting;
  }

  public final KeyedValue getKey() {
    return key;
  }

  public final SettingsSnapshot getSettings() {
    return settings;
  }

  public final Question getQuestion() {
    return question;
  }
  private final Question question;
  private final Setting primarySetting;
  private final Setting secondarySetting;
  private final KeyedValue key;

  /**
   * Package-private; the values are read only once, so a later reassignment of the factory's
   * values is not seen here.
   */
  SettingsHolder(SettingsFactory settingsFactory, FactoryToken factoryToken) {
    settings = SettingsFactory.getSettings(settingsFactory);
    question = SettingsFactory.getQuestion(settingsFactory);
    primarySetting = SettingsFactory.getPrimarySetting(settingsFactory);
    secondarySetting = SettingsFactory.getSecondarySetting(settingsFactory);
    key = SettingsFactory.getKey(settingsFactory);
  }


}
