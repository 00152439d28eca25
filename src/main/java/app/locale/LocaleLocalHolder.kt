package app.locale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale

/**
 * The locale that composables format amounts and dates with. Without a provider it is the
 * system default.
 */
val localeLocal: ProvidableCompositionLocal<Locale> = staticCompositionLocalOf { Locale.getDefault() }

/**
 * Holder through which callers reach [localeLocal].
 */
object LocaleLocalHolder {
    val localeLocal: ProvidableCompositionLocal<Locale>
        get() = app.locale.localeLocal

    /** The locale provided at this point of the composition. */
    val current: Locale
        @Composable
        @ReadOnlyComposable
        get() = app.locale.localeLocal.current

    @JvmName("localeLocalValue")
    fun getLocaleLocal(): ProvidableCompositionLocal<Locale> = app.locale.localeLocal

    fun getCurrentThemeNotifier(): ProvidableCompositionLocal<Locale> = app.locale.localeLocal
}
