// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served by
// Maven Central).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message, read from the extras it arrives in. Keys under the transport's reserved
 * prefixes ("google.", "gcm.") are not data; keys under "gcm.notification." or "gcm.n." make up
 * the notification part.
 */
public final class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private static final String NOTIFICATION_PREFIX_SHORT = "gcm.n.";

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's data payload: every string extra outside the reserved prefixes. */
    @NonNull
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null when the message carries none. */
    @Nullable
    public Notification b() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX) || key.startsWith(NOTIFICATION_PREFIX_SHORT)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    /** The notification part of a message. */
    public static final class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        @Nullable
        public String getTitle() {
            return read("title");
        }

        @Nullable
        public String getBody() {
            return read("body");
        }

        private String read(String name) {
            String value = bundle.getString(NOTIFICATION_PREFIX + name);
            return value != null ? value : bundle.getString(NOTIFICATION_PREFIX_SHORT + name);
        }
    }
}
