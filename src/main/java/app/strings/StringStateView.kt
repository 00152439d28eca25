/*
 * Compose-backed view that shows an optional string as text inside a themed scaffold. Setting text
 * from view code writes a snapshot state, so Content recomposes.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.AppThemeDefault

class StringStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var text: String?
        get() = textState.value
        set(value) {
            textState.value = value
        }

    /**
     * Backing state for text; because it is a mutableStateOf, a write schedules recomposition.
     */
    private val textState = mutableStateOf<String?>(null)

    @Composable
    override fun Content() {
        AppThemeDefault(false) {
            // Reading text during composition subscribes Content to textState. A null message
            // leaves the scaffold empty.
            val message = text
            Scaffold { innerPadding ->
                message?.let {
                    Text(text = it, modifier = Modifier.padding(innerPadding))
                }
            }
        }
    }
}
