/*
 * Decodes an object into a CachedResource for a target size; handles checks applicability first.
 */
package load;

import app.cache.strategy.CachedResource;

import java.io.IOException;

public interface ImageDecoder {
    CachedResource decode(Object obj, int outWidth, int outHeight, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}
