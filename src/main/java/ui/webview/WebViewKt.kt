/*
 * Hosts an ImageWebView inside Compose through AndroidView and calls onLoad whenever the view's
 * listener fires.
 */
package ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.strings.StyleAttrs
import widget.ImageWebView

@Composable
fun ImageWebViewHost(
    onLoad: () -> Unit,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context ->
            ImageWebView(context, null, StyleAttrs.imageWebViewStyle).apply {
                // Images are turned off while the view is built, before AndroidView receives it.
                setImagesEnabled(false)
                setListener { onLoad() }
            }
        },
        modifier = modifier,
    )
}
