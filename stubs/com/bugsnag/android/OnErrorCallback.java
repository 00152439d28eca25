// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

/** Called for each event before it is kept; returning false drops it. */
public interface OnErrorCallback {
    boolean onError(Event event);
}
