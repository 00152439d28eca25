/*
 * Parses a string into a Uri with Uri.parse; the context source is ignored.
 */
package mapper2;

import android.net.Uri;

import app.core.ContextSource;

public final class StringUriMapper implements Mapper<String, Uri> {
    @Override // mapper2.Mapper
    public Uri map(String obj, ContextSource contextSource) {
        return toUri(obj, contextSource);
    }

    public Uri toUri(String data, ContextSource contextSource) {
        // Uri.parse does not validate, so malformed text still yields a Uri.
        return Uri.parse(data);
    }
}
