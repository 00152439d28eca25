// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

/** The URLs that events and sessions would be delivered to. */
public final class EndpointConfiguration {
    private final String notify;
    private final String sessions;

    public EndpointConfiguration(String notify, String sessions) {
        this.notify = notify;
        this.sessions = sessions;
    }
}
