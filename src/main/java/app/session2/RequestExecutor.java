/*
 * Forwards requests to the Session it holds.
 */
package app.session2;

import report.encoder.RequestCallback;
import report.encoder.RequestKey;
import report.encoder.RequestResult;

public final class RequestExecutor {
    public final Session session;

    public RequestExecutor(Session session) {
        this.session = session;
    }

    /**
     * The input is cast to RequestKey, so any other type throws ClassCastException; flags and
     * callback pass through unchanged.
     */
    public final RequestResult execute(Object input, int flags, RequestCallback callback) {
        return session.handle((RequestKey) input, flags, callback);
    }
}
