// Plain stand-in for the chat SDK's component state (core.AppComponent), which no registry serves:
// the app's NetworkClient reads the app name and version, the token and the network settings from
// it. No chat SDK is set up here, so nothing is configured: no name, version, token or url, no
// proxy and no extra headers.
package core;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Holds the chat SDK's current state. */
public final class AppComponent {
    private static final State STATE = new State();

    private AppComponent() {
    }

    /** The current state; read again on each call, so later changes apply. */
    public static State getState() {
        return STATE;
    }

    /** The app's name and version, the user's token and the network settings. */
    public static final class State {
        private final NetworkSettings networkSettings = new NetworkSettings();
        private String appName;
        private String appVersion;
        private String authToken;

        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        /** The token sent with each call, or null when none is set. */
        public String getAuthToken() {
            return authToken;
        }

        public NetworkSettings getNetworkSettings() {
            return networkSettings;
        }
    }

    /** The chat server's url, the headers added to each call and the proxy, if any. */
    public static final class NetworkSettings {
        public final Map<String, String> headers = new HashMap<>();
        public Proxy proxy;
        public String url;
        private String baseUrl;

        /** The url that calls and image keys are resolved against. */
        public String getBaseUrl() {
            return baseUrl;
        }
    }
}
