/*
 * Returns the cache URI that CacheDirs derives from the given context.
 */
package documents

import android.content.Context
import app.sdk.inputs.CacheDirs
import java.net.URI

public object UriResolver {

    public fun resolveUri(activity: Context): URI {
        return CacheDirs.getCacheUri(activity)
    }
}
