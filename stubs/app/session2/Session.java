// Plain stand-in for a shrunk part of an ML Kit detector library (package app.session2), which no
// registry serves here: the task that runs one client request on its detector. No detector is
// available here (see LocalSession and ServerSession), so each request is refused.
package app.session2;

import client.ClientRequest;

import report.encoder.CallConfig;
import report.encoder.RequestCallback;
import report.encoder.RequestKey;
import report.encoder.RequestResult;

/** Runs the requests of one {@link ClientRequest} on a detector, with its call config. */
public final class Session {
    /** Whether sessions are enabled; callers read it to have the class loaded. */
    public static boolean enabled;

    private final CallConfig callConfig;
    private final SessionStrategy strategy;
    private final ClientRequest request;

    public Session(CallConfig callConfig, SessionStrategy strategy, ClientRequest request) {
        this.callConfig = callConfig;
        this.strategy = strategy;
        this.request = request;
    }

    /** Runs one request. No detector is available here, so the request is refused. */
    public RequestResult handle(RequestKey key, int flags, RequestCallback callback) {
        throw new UnsupportedOperationException("no ML Kit detector in this build");
    }
}
