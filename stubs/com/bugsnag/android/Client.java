// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A started notifier. Breadcrumbs pass the breadcrumb callbacks and are kept (the last 100);
 * events pass the error callbacks and are kept with the breadcrumbs left before them.
 */
public class Client {
    private static final int MAX_BREADCRUMBS = 100;

    final Context appContext;
    final Configuration config;
    private final List<OnErrorCallback> onError;
    private final List<Breadcrumb> breadcrumbs = new ArrayList<>();
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final Metadata metadata;
    private volatile Session session;
    private volatile boolean launching = true;

    Client(Context appContext, Configuration config) {
        this.appContext = appContext;
        this.config = config;
        this.onError = new CopyOnWriteArrayList<>(config.onError);
        this.metadata = new Metadata(config.metadata);
        for (Plugin plugin : config.plugins) {
            plugin.load(this);
        }
        if (config.autoTrackSessions) {
            startSession();
        }
    }

    public void addOnError(OnErrorCallback callback) {
        onError.add(callback);
    }

    /** Reports {@code exception}. */
    public void notify(Throwable exception) {
        notify(exception, null);
    }

    /** Reports {@code exception}; {@code onError} runs after the configured callbacks. */
    public void notify(Throwable exception, OnErrorCallback onError) {
        if (config.discardClasses.contains(exception.getClass().getName())) {
            return;
        }
        List<Breadcrumb> crumbs;
        synchronized (breadcrumbs) {
            crumbs = new ArrayList<>(breadcrumbs);
        }
        Event event = new Event(exception, new Metadata(metadata), Collections.unmodifiableList(crumbs));
        for (OnErrorCallback callback : this.onError) {
            if (!callback.onError(event)) {
                return;
            }
        }
        if (onError != null && !onError.onError(event)) {
            return;
        }
        events.add(event);
    }

    /** Leaves a breadcrumb, kept unless a breadcrumb callback drops it. */
    public void leaveBreadcrumb(String message, Map<String, Object> metadata, BreadcrumbType type) {
        Breadcrumb breadcrumb = new Breadcrumb(message, type, metadata);
        for (OnBreadcrumbCallback callback : config.onBreadcrumb) {
            if (!callback.onBreadcrumb(breadcrumb)) {
                return;
            }
        }
        synchronized (breadcrumbs) {
            breadcrumbs.add(breadcrumb);
            if (breadcrumbs.size() > MAX_BREADCRUMBS) {
                breadcrumbs.remove(0);
            }
        }
    }

    /** Starts a new session, unless a session callback drops it. */
    public void startSession() {
        Session candidate = new Session();
        for (OnSessionCallback callback : config.onSession) {
            if (!callback.onSession(candidate)) {
                return;
            }
        }
        session = candidate;
    }

    /** Marks the app's launch as finished. */
    public void markLaunchCompleted() {
        launching = false;
    }

    /** Whether breadcrumbs of {@code type} are recorded. */
    boolean recordsBreadcrumbs(BreadcrumbType type) {
        return type != null;
    }
}
