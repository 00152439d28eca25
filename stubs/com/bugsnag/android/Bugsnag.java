// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import android.content.Context;

import java.util.Map;

/** Static access to the one started {@link Client}. */
public final class Bugsnag {
    private static Client client;

    private Bugsnag() {
    }

    /** Starts the client with {@code config}; a second start returns the first client. */
    public static synchronized Client start(Context context, Configuration config) {
        if (client == null) {
            client = new Client(context.getApplicationContext(), config);
        }
        return client;
    }

    /** The started client; throws when {@link #start} has not run. */
    public static synchronized Client getClient() {
        if (client == null) {
            throw new IllegalStateException("Bugsnag.start has not been called");
        }
        return client;
    }

    /** Reports {@code exception}. */
    public static void notify(Throwable exception) {
        getClient().notify(exception);
    }

    /** Leaves a breadcrumb. */
    public static void leaveBreadcrumb(String message, Map<String, Object> metadata, BreadcrumbType type) {
        getClient().leaveBreadcrumb(message, metadata, type);
    }

    /** Marks the app's launch as finished. */
    public static void d() {
        getClient().markLaunchCompleted();
    }

    /** Leaves a breadcrumb of {@code message}, with optional metadata and type (manual when null). */
    public static void f(String message, Map<String, Object> metadata, BreadcrumbType type) {
        getClient().leaveBreadcrumb(message, metadata, type == null ? BreadcrumbType.MANUAL : type);
    }
}
