package app.config

import android.content.Context
import app.config3.AccountInfo
import app.config3.RequestConfig
import app.notification.NotificationChannels

/**
 * The start-up listener for the application context: it creates the app's default notification
 * channel on it.
 */
class ContextInitializer : AppInitializer() {

    override fun start(context: Context, requestConfig: RequestConfig, clientPerms: AccountInfo) {
        NotificationChannels.createDefaultChannel(context)
    }
}
