// Plain stand-in for a shrunk part of an ML Kit detector library (package app.session2), which no
// registry serves here: the detector served by Google Play services. No such module is installed
// here, so it only keeps what it is built with.
package app.session2;

import android.content.Context;

import client.ClientRequest;

import report.encoder.CallConfig;

/** The detector served by Google Play services, for one request and its call config. */
public final class ServerSession implements SessionStrategy {
    private final Context context;
    private final ClientRequest request;
    private final CallConfig callConfig;

    public ServerSession(Context context, ClientRequest request, CallConfig callConfig) {
        this.context = context;
        this.request = request;
        this.callConfig = callConfig;
    }
}
