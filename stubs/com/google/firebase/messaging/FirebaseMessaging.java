// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served by
// Maven Central). A plain stand-in: there is no push service here, so no token is ever issued.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry point of push messaging. */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private volatile boolean autoInitEnabled = true;

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Deletes the registration token; with no token issued here, it completes at once. */
    @NonNull
    public Task<Void> m() {
        return Tasks.forResult(null);
    }

    /** Fetches the registration token (as the app's own task type); with no push service here, the task fails. */
    @NonNull
    public app.tasks.Task<String> fetchAsync() {
        app.tasks.ErrorListener<String> task = new app.tasks.ErrorListener<>();
        task.setException(new java.io.IOException("no push service in this build"));
        return task;
    }

    /** Sets whether a token is fetched automatically at start. */
    public void J(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** Whether a token is fetched automatically at start (the push token sync reads it as isEnabled). */
    public boolean isEnabled() {
        return autoInitEnabled;
    }

    /** Same as {@link #J(boolean)}, under the name the push token sync calls. */
    public void setEnabled(boolean enabled) {
        J(enabled);
    }
}
