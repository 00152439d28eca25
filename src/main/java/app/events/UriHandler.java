/*
 * A callback contract for code that is handed a java.net.URI to act on.
 */
package app.events;

import java.net.URI;

public interface UriHandler {
    void handleUri(URI uri);
}
