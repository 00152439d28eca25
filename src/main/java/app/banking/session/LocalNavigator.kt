package app.banking.session

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.strings.bk_2

// Fails fast when no navigator has been provided to the composition.
private val LOCAL_NAVIGATOR = staticCompositionLocalOf<BankingFlowController> {
    error(bk_2.a(37960))
}

/**
 * Exposes the private local so screens can provide or read the navigator.
 */
val localNavigator: ProvidableCompositionLocal<BankingFlowController>
    get() = LOCAL_NAVIGATOR
