// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

/** Checks of a client's settings made by plugins. */
public final class m_2 {
    private m_2() {
    }

    /** True when {@code client} does not record request breadcrumbs, so a plugin need not leave one. */
    public static boolean a(Client client) {
        return !client.recordsBreadcrumbs(BreadcrumbType.REQUEST);
    }
}
