package app.config

import android.content.Context
import app.config3.RequestConfig
import app.config4.ServiceConstants

/**
 * Builds the app's [RequestConfig]. A new one is made on every call; nothing is cached.
 */
object SettingsFactory {

    /**
     * A build counts as secure when [ServiceConstants.ENABLED] is set, as for a release build.
     * No host lists are held in this source, so [RequestConfig.headers] and
     * [RequestConfig.cookies] are empty.
     */
    fun createSettings(context: Context): RequestConfig =
        RequestConfig(
            secure = ServiceConstants.ENABLED,
            headers = emptyList(),
            cookies = emptyList(),
        )

    /** [createSettings] with all its defaults, as the chat host builds its headers from it. */
    fun createSettingsWithDefaults(context: Context): RequestConfig = createSettings(context)
}

/** [SettingsFactory.createSettings] called on the context itself. */
fun Context.createSettings(): RequestConfig = SettingsFactory.createSettings(this)
