// Stand-in for an obfuscated internal of the Bugsnag Android notifier (com.bugsnag.android), whose
// siblings are in the tree; no published jar holds these names.
package com.bugsnag.android;

/** The connectivity watcher used when none can be had: always connected, of an unknown kind. */
public final class s1_2 implements y_2 {
    /** The one instance. */
    public static final s1_2 a = new s1_2();

    private s1_2() {
    }

    @Override
    public void a() {
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public String c() {
        return "unknown";
    }
}
