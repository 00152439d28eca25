// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import java.util.Map;

/** A record of something that happened before an event, kept and attached to later events. */
public final class Breadcrumb {
    private final String message;
    private final BreadcrumbType type;
    private final Map<String, Object> metadata;

    Breadcrumb(String message, BreadcrumbType type, Map<String, Object> metadata) {
        this.message = message;
        this.type = type;
        this.metadata = metadata;
    }

    /** The breadcrumb's metadata, or null. */
    public Map<String, Object> getMetadata() {
        return metadata;
    }
}
