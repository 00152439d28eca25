/*
 * Compose-backed view that shows a read-only switch driven by a boolean setting. Setting checked
 * from view code stores the value and pushes it into stateHolder through setValue2. Content
 * collects the setting's valueFlow as lifecycle-aware state and redraws the switch whenever the
 * flow emits.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.config3.SplitSecret
import app.form4.BooleanSetting
import app.theme.AppThemeDefault
import kotlinx.coroutines.flow.map

class ModalSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    companion object {
        /** Same as [TransitionFactory.createTransition]. */
        fun createTransition(targetId: Int) = TransitionFactory.createTransition(targetId)

        /** The current value of [state]. */
        fun readBoolean(state: State<Boolean?>): Boolean? = state.value
    }

    /**
     * Starts at false, which matches the initial value Content uses before the flow emits.
     */
    private val stateHolder = BooleanSetting(false)

    var onDismiss: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    var onEvent: ((SplitSecret) -> Unit)? = null

    var checked: Boolean? = null
        set(value) {
            field = value
            // Only this setter feeds the flow; the checked field merely remembers what was last
            // written.
            stateHolder.setValue2(value)
        }

    @Composable
    override fun Content() {
        // Collection follows the lifecycle, so no updates are gathered while the owner is below
        // the started state.
        val state = stateHolder.valueFlow.map { it as Boolean? }
            .collectAsStateWithLifecycle(initialValue = false)

        AppThemeDefault(false) {
            Scaffold { padding ->
                Box(modifier = Modifier.padding(padding))
                {
                    val enabled = state.value
                    // A null value draws no switch at all, and the null onCheckedChange keeps the
                    // user from toggling it.
                    enabled?.let { Switch(checked = it, onCheckedChange = null) }
                }
            }
        }
    }

    // Changing the enabled state drops the current composition.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        disposeComposition()
    }
}
