/*
 * Provides a singleton login tracker whose user id is the fixed screen name held by its one
 * private enum constant.
 */
package app.login.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class LoginScreen extends BaseLoginTracker {
    public static final LoginScreen INSTANCE = new LoginScreen();

    private LoginScreen() {
    }

    @Override
    public String getUserId() {
        // Reads the name from UNDEFINED_LOGIN, so every call returns the same string.
        return ScreenId.UNDEFINED_LOGIN.getValue();
    }

    /**
     * Each constant carries the screen name string it was constructed with.
     */
    private enum ScreenId {
        UNDEFINED_LOGIN("Screen_externalLogin");

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        private final String screenName;

        ScreenId(String screenName) {
            this.screenName = screenName;
        }

        public final String getValue() {
            return this.screenName;
        }
    }
}
