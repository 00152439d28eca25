/*
 * Holds one HTTP request to send: a target URL, an optional body, how many events it carries and a
 * type code, and can open a connection to that URL.
 */
package app.logging5;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class BatchRequest {

    private final URL url;
    private final String body;
    private final int count;
    private final long createdAt;
    private final int type;

    public BatchRequest(URL url) {
        // A URL-only request has no body, counts as one event and has type 0.
        this(url, null, 1, 0);
    }

    public BatchRequest(URL url, String body, int count, int type) {
        this.url = url;
        this.body = body;
        this.count = count;
        this.createdAt = System.currentTimeMillis();
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public String getBody() {
        return body;
    }

    public int getType() {
        return type;
    }

    URLConnection openConnection() throws IOException {
        return url.openConnection();
    }

}
