package app.locale

import androidx.compose.runtime.ProvidableCompositionLocal
import java.util.Locale

/** The locale amounts are formatted with; the same composition local as [localeLocal]. */
val LocalLocale: ProvidableCompositionLocal<Locale>
    get() = localeLocal
