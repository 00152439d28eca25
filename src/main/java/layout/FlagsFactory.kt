/*
 * Builds a SettingsStore whose navigation flag is read from a boolean resource.
 */
package layout

import android.content.res.Resources
import app.R
import settings.SettingsStore

object FlagsFactory {
    fun fromResources(resources: Resources) = SettingsStore(
        showNavigation = resources.getBoolean(R.bool.env_dev6),
    )
}
