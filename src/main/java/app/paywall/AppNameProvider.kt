/*
 * Looks up the app name string resource through the supplied Android context.
 */
package app.paywall

import android.content.Context
import app.strings.StringIds

class AppNameProvider(private val context: Context) {
    fun getAppName(): String = context.getString(StringIds.appName)
}
