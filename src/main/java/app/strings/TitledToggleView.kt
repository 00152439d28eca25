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
 * Compose host view with a title and a checked state, both read from XML attributes.
 */
class TitledToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    var title: String by mutableStateOf(StringDecoder.a(43081))
    var checked: Boolean by mutableStateOf(false)
    /**
     * This is a plain field, not Compose state, so changing it does not trigger recomposition.
     */
    var callback: ((Boolean) -> Unit)? = null

    /** [checked] under the name the toggle callback uses. */
    @set:JvmName("setIsChecked")
    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, StyleAttrs.TitledToggleView, 0, 0)
        try {
            // A missing title attribute leaves the default title in place.
            title = styledAttributes.getString(StyleAttrs.TitledToggleView_title) ?: title
            checked = styledAttributes.getBoolean(StyleAttrs.TitledToggleView_checked, false)
        } finally {
            // Recycled in finally so the typed array is returned even if reading an attribute
            // throws.
            styledAttributes.recycle()
        }
    }

    @Composable
    override fun Content() = Material.Scaffold(
            false) { ScreenContentLambda(this).invoke() }
}
