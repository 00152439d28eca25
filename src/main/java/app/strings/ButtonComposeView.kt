/*
 * Hosts a Compose scaffold inside a classic view and keeps the title, hint, two flags and click
 * action in Compose state, so assigning any of them from view code recomposes the content that
 * Content builds around LabelLambda.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.strings.Material

/**
 * Compose host view that exposes two texts, two flags and a click action as observable state.
 */
class ButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    var title: String by mutableStateOf(StringDecoder.a(44940))
    var hint: String by mutableStateOf(StringDecoder.a(44941))
    var visible: Boolean by mutableStateOf(true)
    /**
     * Java sees this setter as setSelectedState, so it does not clash with
     * View.setSelected(boolean).
     */
    @set:JvmName("setSelectedState")
    var selected: Boolean by mutableStateOf(true)
    var onClick: () -> Unit by mutableStateOf(NoOpAction4)

    @Composable
    override fun Content() = Material.Scaffold(
            false, LabelLambda(this))
}
