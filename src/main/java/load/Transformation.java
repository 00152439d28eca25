/*
 * Turns one CachedResource into another for a target size; as a Key2 it also feeds cache keys.
 */
package load;

import android.content.Context;

import app.cache.strategy.CachedResource;

public interface Transformation extends Key2 {
    CachedResource transform(Context context, CachedResource resource, int outWidth, int outHeight);
}
