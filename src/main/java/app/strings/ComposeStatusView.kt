package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.AppThemeDefault

/**
 * Status bar with a title and a subtitle. Both are Compose state, so setting one recomposes the
 * view; a null or empty subtitle is not shown.
 */
class ComposeStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var title: String? by mutableStateOf(null)
    var subtitle: String? by mutableStateOf(null)
    // Defaults to the shared no-op until a screen sets its action.
    var onAction: () -> Unit by mutableStateOf(EmptyCallback)

    /** Sets [onAction], run when the status bar is tapped. */
    @JvmName("setOnActionCallback")
    fun setOnAction(action: () -> Unit) {
        onAction = action
    }

    @Composable
    override fun Content() {
        AppThemeDefault(false) {
            Column(Modifier.clickable(onClick = onAction)) {
                title?.let { Text(text = it) }
                subtitle?.takeIf { it.isNotEmpty() }?.let { Text(text = it) }
            }
        }
    }
}
