package app.locale

import androidx.compose.runtime.ProvidableCompositionLocal
import java.util.Locale

/** The locale composables format with; the same composition local as [localeLocal]. */
val LocalAppLocale: ProvidableCompositionLocal<Locale>
    get() = localeLocal
