// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Settings of a client: endpoints, metadata, plugins and callbacks. */
public class Configuration {
    final String apiKey;
    EndpointConfiguration endpoints;
    String appVersion;
    boolean autoTrackSessions = true;
    long launchDurationMillis = 5000L;
    Set<String> redactedKeys = Collections.emptySet();
    Set<String> discardClasses = Collections.emptySet();
    final ErrorTypes enabledErrorTypes = new ErrorTypes();
    final Metadata metadata = new Metadata();
    final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    final List<OnErrorCallback> onError = new CopyOnWriteArrayList<>();
    final List<OnBreadcrumbCallback> onBreadcrumb = new CopyOnWriteArrayList<>();
    final List<OnSessionCallback> onSession = new CopyOnWriteArrayList<>();

    public Configuration(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEndpoints(EndpointConfiguration endpoints) {
        this.endpoints = endpoints;
    }

    /** Adds a plugin, loaded when the client starts. */
    public void e(Plugin plugin) {
        plugins.add(plugin);
    }

    /** Sets the app version reported with events. */
    public void V(String appVersion) {
        this.appVersion = appVersion;
    }

    /** Adds every entry of {@code values} to metadata section {@code section}. */
    public void addMetadata(String section, Map<String, ?> values) {
        metadata.add(section, values);
    }

    /** The error types captured automatically. */
    public ErrorTypes o() {
        return enabledErrorTypes;
    }

    /** Sets whether sessions are tracked automatically. */
    public void S(boolean autoTrackSessions) {
        this.autoTrackSessions = autoTrackSessions;
    }

    /** Sets the metadata keys whose values are redacted. */
    public void W(Set<String> redactedKeys) {
        this.redactedKeys = redactedKeys;
    }

    /** Sets the error class names whose events are discarded. */
    public void U(Set<String> discardClasses) {
        this.discardClasses = discardClasses;
    }

    /** Sets how long after start a launch counts as ongoing. */
    public void Q(long launchDurationMillis) {
        this.launchDurationMillis = launchDurationMillis;
    }

    public void addOnError(OnErrorCallback callback) {
        onError.add(callback);
    }

    public void addOnBreadcrumb(OnBreadcrumbCallback callback) {
        onBreadcrumb.add(callback);
    }

    public void addOnSession(OnSessionCallback callback) {
        onSession.add(callback);
    }
}
