/*
 * Declares the operations of one HTTP exchange over a Connection. They cover writing request
 * headers and opening a request-body sink, flushing and finishing the request, reading response
 * headers and a response-body source, and cancelling.
 */
package app.http;

import app.connection.Connection;
import app.net.HttpResponse;
import app.net.Response;

import app.io.Sink;
import app.io.Source;

public interface Exchange {
    long contentLength(Response response);

    void finishRequest();

    Sink createRequestBody(HttpResponse request, long contentLength);

    void cancel();

    Response.Builder openResponseHeaders(boolean expectContinue);

    Connection connection();

    void flushRequest();

    void writeRequestHeaders(HttpResponse request);

    Source openResponseBody(Response response);
}
