package app.flow.state

import app.config3.SplitSecret
import app.finance.IntPair
import app.flow5.catchAndStart
import app.message.Message2
import app.registration.tracking.PinScreenTracker
import app.result.Result2
import app.settings.ui2.UiState
import app.strings.StringIds2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * [BaseStateViewModel] whose flow is created from one of the four [Message2] variants.
 *
 * Notifies its owner when an emitted [Result2] is loading, and maps the [UiState]
 * to the PIN tracking screen ([applyState]), the label ([labelRes]) and the icon ([activeIcon]).
 */
internal class StatefulFlowHandler(
    private val viewModelStoreOwner: BaseStateViewModel.ViewHost,
    private val source: Message2.Typed,
    config: IntPair?,
) : BaseStateViewModel(viewModelStoreOwner, config) {

    override fun createFlow(input: SplitSecret): Flow<Result2> {
        // This when is used as a value with no else branch, so every Message2 variant must be
        // listed here or the code will not compile.
        val baseFlow = when (val s = source) {
            is Message2.Typed.Info -> s.info.createFlow(input)
            is Message2.Typed.Entry -> s.entry.createFlow(input, s.body)
            is Message2.Typed.Detail -> s.detail.createFlow(input)
            is Message2.Typed.Packet -> s.header.observeSync(input, s.body)
        }
        // onEach comes after catchAndStart, so it also sees what that operator emits. The owner is
        // notified on every loading result, not only the first.
        return baseFlow.catchAndStart().onEach {
            if (it.isLoading()) viewModelStoreOwner.onAttach(this)
        }
    }

    override fun applyState(newState: UiState) {
        // Enabled state shows the PIN verify screen. Any other state shows PIN entry.
        if (newState.enabled) PinScreenTracker.showPinVerify() else PinScreenTracker.showPinEntry()
    }

    override val labelRes: Int
        get() = if (state.value.enabled) StringIds2.wR else StringIds2.xQ

    override val activeIcon: Int?
        get() = if (state.value.enabled) StringIds2.LK else StringIds2.iB

}
