/*
 * Singleton holder whose getSettings returns one static BriveRexListener, created when the class
 * loads and shared by every caller.
 */
package app.settings3;

import app.briverex.BriveRexListener;

public final class SettingsHolder {
    public static final SettingsHolder INSTANCE = new SettingsHolder();

    private static final BriveRexListener settings = new BriveRexListener();

    private SettingsHolder() {
    }

    public final BriveRexListener getSettings() {
        return settings;
    }
}
