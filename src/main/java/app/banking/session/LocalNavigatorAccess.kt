package app.banking.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The navigator composition local under the name its screens read it by; it is [localNavigator].
 */
object LocalNavigator {
    /**
     * The navigator provided to the composition.
     */
    val current: BankingFlowController
        @Composable @ReadOnlyComposable get() = localNavigator.current

    fun getLocalNavigator(): ProvidableCompositionLocal<BankingFlowController> = localNavigator

    infix fun provides(value: BankingFlowController): ProvidedValue<BankingFlowController> =
        localNavigator provides value
}
