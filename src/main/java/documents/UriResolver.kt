package documents

import android.content.Context
import app.sdk.inputs.CacheDirs
import java.net.URI

public object DocumentContent {

    /**
     * Returns exactly what CacheDirs gives for this context.
     */
    public fun resolveUri(context: Context): URI {
        return CacheDirs.getCacheUri(context)
    }
}
