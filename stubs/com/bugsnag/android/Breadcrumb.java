// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import java.util.Date;
import java.util.Map;

/** A record of something that happened before an event, kept and attached to later events. */
public final class Breadcrumb {
    private String message;
    private final BreadcrumbType type;
    private Map<String, Object> metadata;
    private final Date timestamp = new Date();

    Breadcrumb(String message, BreadcrumbType type, Map<String, Object> metadata) {
        this.message = message;
        this.type = type;
        this.metadata = metadata;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BreadcrumbType getType() {
        return type;
    }

    /** The breadcrumb's metadata, or null. */
    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
