// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

/** Which kinds of errors are captured automatically. */
public final class ErrorTypes {
    private boolean ndkCrashes = true;

    ErrorTypes() {
    }

    /** Sets whether native crashes are captured. */
    public void f(boolean ndkCrashes) {
        this.ndkCrashes = ndkCrashes;
    }
}
