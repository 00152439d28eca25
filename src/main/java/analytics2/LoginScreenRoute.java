/*
 * Singleton login tracker that reports a fixed value: getUserId returns the screen id of LOGIN,
 * the only ScreenId constant, so every call gives "Screen_externalLogin".
 */
package analytics2;

import app.login.ui.BaseLoginTracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class LoginScreenRoute extends BaseLoginTracker {
    public static final LoginScreenRoute INSTANCE = new LoginScreenRoute();

    private enum ScreenId {
        LOGIN("Screen_externalLogin");

        /**
         * With a single constant, this list holds only LOGIN.
         */
        private static final EnumEntries<ScreenId> entries = EnumEntriesKt.enumEntries(values());
        private final String screenId;

        private ScreenId(String screenId) {
            this.screenId = screenId;
        }

        public final String getScreenId() {
            return this.screenId;
        }
    }

    private LoginScreenRoute() {
    }

    @Override
    public String getUserId() {
        return ScreenId.LOGIN.getScreenId();
    }
}
