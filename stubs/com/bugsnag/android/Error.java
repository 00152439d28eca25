// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

/** One error (a throwable in a cause chain) of an event. */
public final class Error {
    private final String errorClass;
    private final String errorMessage;

    Error(Throwable throwable) {
        this.errorClass = throwable.getClass().getName();
        this.errorMessage = throwable.getLocalizedMessage();
    }

    /** The error's class name. */
    public String b() {
        return errorClass;
    }
}
