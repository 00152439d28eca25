package app.strings

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView for documents that the reader pages through: [isAtBottom] tells whether the end of
 * the content is in view.
 */
class ZoomableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /** True when the view can scroll no further down. */
    fun isAtBottom(): Boolean = !canScrollVertically(1)

    /** After every scroll, [onScrollChange] gets whether the end of the content is in view. */
    fun setScrollCallback(onScrollChange: (Boolean) -> Unit) {
        setOnScrollChangeListener { _, _, _, _, _ -> onScrollChange(isAtBottom()) }
    }
}
