/*
 * Hosts a Compose body inside a classic View. Text, model and click handler live in snapshot
 * state, so assigning any of them from view code schedules recomposition without calling
 * invalidate().
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.domain.EndpointList
import app.strings.Material

/**
 * Compose host view that exposes its text, model and click action as observable state.
 */
class ActionComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    var text: String by mutableStateOf(StringDecoder.a(47542))
    var model: EndpointList? by mutableStateOf(null)
    var onClick: () -> Unit by mutableStateOf(NoOpAction3.instance)

    /**
     * The body lambda is built around this view instance and passed to Scaffold with false as its
     * first argument.
     */
    @Composable
    override fun Content() = Material.Scaffold(
            false, ContentBodyLambda(this))
}
