package app.model12;

/**
 * The second argument of the {@link SettingsSnapshot} constructor. {@link SettingsBuilder#build()}
 * passes null, and the snapshot does not keep it.
 */
public final class SettingsExtras {
    private SettingsExtras() {
    }
}
