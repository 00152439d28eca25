// Plain stand-in for a shrunk part of an ML Kit detector library (package app.session2), which no
// registry serves here: the detector that runs in the app's process. No detector model is bundled
// here, so it only keeps its context.
package app.session2;

import android.content.Context;

/** The detector bundled with the app, used when Play services is too old to serve one. */
public final class LocalSession implements SessionStrategy {
    private final Context context;

    public LocalSession(Context context) {
        this.context = context;
    }
}
