package app.locale2

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleManager

/**
 * Activity whose resources use the locale chosen in the app rather than the device's.
 */
abstract class LocalizedActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(LocaleManager.create(newBase).locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }
}
