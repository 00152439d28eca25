/*
 * Hosts a themed Compose LoadableImage inside a classic Android view so layout-based code can
 * drive its image, text, visibility and click action. Setting any property, directly or via
 * setImage and setOnAction, changes Compose state and recomposes the content.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.message2.LoadableImage
import app.theme.AppThemeDefault
import java.net.URI

internal class PageComposeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    var text by mutableStateOf(StringLookup.a(22808))
    var visible by mutableStateOf(true)
    var uri by mutableStateOf<URI?>(null)
    // Kept in state so a new action reaches LoadableImage through recomposition.
    var onClick: () -> Unit by mutableStateOf(EmptyCallback)

    /** Sets [uri], the image shown, as the card view holders call it. */
    fun setImage(image: URI?) {
        uri = image
    }

    /** Sets [onClick], as the card view holders call it. */
    fun setOnAction(action: () -> Unit) {
        onClick = action
    }

    @Composable
    override fun Content() {
        AppThemeDefault(false) {
            LoadableImage(uri, text, visible, onClick)
        }
    }
}
