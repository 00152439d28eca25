// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

/** An extension loaded into a client when it starts and unloaded when it stops. */
public interface Plugin {
    void load(Client client);

    void unload();
}
