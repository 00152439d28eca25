package app.model12;

/**
 * The second argument of the {@link SettingsHolder} constructor. {@link SettingsFactory#build()}
 * passes null, and the holder does not keep it.
 */
public final class FactoryToken {
    private FactoryToken() {
    }
}
