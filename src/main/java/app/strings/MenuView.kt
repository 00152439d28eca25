/*
 * Hosts a Compose menu inside a classic Android view. Setters write into Compose state holders,
 * and Content draws the themed list screen, so changing items, size or a callback recomposes it.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.carousel.ComponentSize as Size2
import app.nav.model.NavigationTarget as Badge
import app.theme.AppThemeDefault
import java.net.URI

class MenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Each field is a mutableStateOf, so writes from the setters are observed by Content.
     */
    private val items = mutableStateOf<List<Badge>>(emptyList())
    private val size = mutableStateOf(Size2.SMALL)
    /**
     * Callbacks default to empty lambdas, so a getter called before its setter returns a no-op,
     * never null.
     */
    private val onLinkClick = mutableStateOf<(URI) -> Unit>({ })
    private val onAction = mutableStateOf<() -> Unit>({ })
    private val onClose = mutableStateOf<() -> Unit>({ })

    @Composable
    override fun Content() {
        AppThemeDefault(false) {
            // ListScreenContent receives this view itself.
            ListScreenContent(this).content()
        }
    }

    fun setItems(newItems: List<Badge>) {
        items.value = newItems
    }

    fun setOnAction(callback: () -> Unit) {
        onAction.value = callback
    }

    fun setOnLinkClick(callback: (URI) -> Unit) {
        onLinkClick.value = callback
    }

    fun setOnClose(callback: () -> Unit) {
        onClose.value = callback
    }

    fun setSize(newSize: Size2) {
        size.value = newSize
    }

    fun getItems() = items.value

    fun getOnLinkClick() = onLinkClick.value

    fun getSize() = size.value

    fun getOnAction() = onAction.value

    fun getOnClose() = onClose.value
}
