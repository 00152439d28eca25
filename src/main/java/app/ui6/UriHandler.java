/*
 * Declares closing a URI and opening one with an optional string argument; DefaultImpls supplies
 * the default-argument bridge for openUri.
 */
package app.ui6;

import app.strings.StringLookup;

import java.net.URI;

public interface UriHandler {
    void closeUri(URI url);

    void openUri(URI uri, String str);

    public static abstract class DefaultImpls {
        public static void openUri$default(UriHandler uriHandler, URI uri, String str, int i, Object obj) {
            if (obj == null) {
                // Bit 2 of the mask marks str as omitted, so it becomes null; a non-null obj
                // throws instead.
                if ((i & 2) != 0) {
                    str = null;
                }
                uriHandler.openUri(uri, str);
                return;
            }
            throw new UnsupportedOperationException(StringLookup.lookup(40491));
        }
    }
}
