package app.strings

import androidx.compose.runtime.Composable
import app.state2.ProgressRing
import app.state2.RefreshState

class PageLabelContent(private val state: SelectorComposeView) {
    @Composable
    fun render() {
        val count = state.integerValue
        // Nothing is drawn while the integer value is null. The double is truncated toward zero,
        // so 2.9 gives priority 2, and kept in 0..100.
        if (count != null) {
            ProgressRing(
                RefreshState(
                    priority = state.doubleValue.toInt().coerceIn(0, 100),
                    enabled = state.flag,
                    controller = state.size,
                    retryCount = count.toInt(),
                    label = state.label
                )
            )
        }
    }
}
