/*
 * Builds an ExternalIntentLauncher bound to the given activity and does nothing more.
 */
package app.browser2

import androidx.appcompat.app.AppCompatActivity

object ExternalIntentLauncherFactory {
    fun create(activity: AppCompatActivity): ExternalIntentLauncher {
        return ExternalIntentLauncher(activity)
    }
}
