package app.locale

import androidx.compose.runtime.ProvidableCompositionLocal
import java.util.Locale

/** The same as [localeLocal], under the name the transactions screen reads. */
val LocaleLocal: ProvidableCompositionLocal<Locale>
    get() = localeLocal
