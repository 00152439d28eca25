package app.model12;

/**
 * The question a {@link SettingsHolder} keeps. No member of it is read here.
 */
public interface Question {
}
