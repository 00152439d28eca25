/*
 * Builds a named subdirectory of the app cache directory, tries to create it, and returns it as a
 * URI.
 */
package app.sdk.inputs

import android.content.Context
import app.logging4.CrashLogger
import app.strings.StringLookup
import java.io.File
import java.net.URI

public object CacheDirs {
    @JvmStatic
    public fun getCacheUri(context: Context): URI {
        val dir = File(context.cacheDir.absolutePath + StringLookup.lookup(31141))
        // If creation throws, the error is logged and the URI is still returned, so the directory
        // may not exist.
        try {
            dir.mkdirs()
        } catch (throwable: Throwable) {
            CrashLogger.logError(throwable)
        }
        return dir.toURI()
    }
}
