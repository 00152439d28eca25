/*
 * Provides title and summary strings looked up through an Android context.
 */
package app.resources

import android.content.Context
import app.strings.StringIds

class StringResources(private val context: Context) {
    /**
     * Computed on every access rather than cached.
     */
    val title: String get() = context.getString(StringIds.title)

    val summary: String get() = context.getString(StringIds.summary)
}
