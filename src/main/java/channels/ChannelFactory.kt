package channels

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Builds the notification channels the app posts to.
 */
object ChannelFactory {
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(id: String, name: CharSequence, importance: Int): NotificationChannel =
        NotificationChannel(id, name, importance)
}
