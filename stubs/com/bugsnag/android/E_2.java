// Stand-in for an obfuscated internal of the Bugsnag Android notifier (com.bugsnag.android), whose
// siblings are in the tree; no published jar holds these names.
package com.bugsnag.android;

import android.content.Context;
import android.net.ConnectivityManager;

/** Looks up system services without failing. */
public final class E_2 {
    private E_2() {
    }

    /** The connectivity service, or null when it cannot be had. */
    public static ConnectivityManager b(Context context) {
        try {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
