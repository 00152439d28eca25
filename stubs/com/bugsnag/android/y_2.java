// Stand-in for an obfuscated internal of the Bugsnag Android notifier (com.bugsnag.android), whose
// siblings are in the tree; no published jar holds these names.
package com.bugsnag.android;

/** Watches network connectivity. */
public interface y_2 {
    /** Starts watching. */
    void a();

    /** Whether a network is connected. */
    boolean b();

    /** The kind of the active network connection. */
    String c();
}
