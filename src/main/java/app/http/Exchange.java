/*
 * Declares the steps of one HTTP exchange over okhttp types: writing request headers and body,
 * reading response headers and body, flushing, finishing and cancelling.
 */
package app.http;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

import okio.Sink;
import okio.Source;

public interface Exchange {
    long contentLength(Response response);

    void finishRequest();

    Sink createRequestBody(Request request, long contentLength);

    void cancel();

    Response.Builder openResponseHeaders(boolean expectContinue);

    Connection connection();

    void flushRequest();

    void writeRequestHeaders(Request request);

    Source openResponseBody(Response response);
}
