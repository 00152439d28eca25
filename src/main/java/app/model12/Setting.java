package app.model12;

/**
 * A setting a {@link SettingsHolder} keeps. No member of it is read here.
 */
public interface Setting {
}
