package localization

import androidx.compose.runtime.ProvidableCompositionLocal
import java.util.Locale

/** [app.locale.LocalAppLocale], for the screens that import it from this package. */
val LocalAppLocale: ProvidableCompositionLocal<Locale>
    get() = app.locale.LocalAppLocale
