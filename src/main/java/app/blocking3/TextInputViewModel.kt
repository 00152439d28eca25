/*
 * Passes input text and dismissal straight to the InputActions host and exposes a read-only
 * ToggleState seeded from initialEnabled, which nothing here changes later.
 */
package app.blocking3

import androidx.lifecycle.ViewModel
import app.billing.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class TextInputViewModel(
    private val actions: InputActions,
    initialEnabled: Boolean,
    val repository: FeatureFlags,
) : ViewModel() {
    private val mutableState = MutableStateFlow(ToggleState(initialEnabled))
    val state: StateFlow<ToggleState> = mutableState.asStateFlow()

    fun dismiss() {
        actions.onDismiss()
    }

    fun updateInput(input: String) {
        actions.onInput(input)
    }

    /**
     * Implemented by the host; onInput gets each string given to updateInput, unchanged.
     */
    interface InputActions {

        fun onInput(input: String)

        fun onDismiss()
    }
}
