// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import java.util.Date;
import java.util.UUID;

/** A tracked app session. */
public final class Session {
    private final String id = UUID.randomUUID().toString();
    private final Date startedAt = new Date();

    Session() {
    }

    public String getId() {
        return id;
    }

    public Date getStartedAt() {
        return startedAt;
    }
}
