package widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView whose image loading can be switched off, and that tells its listener each time a page
 * has finished loading.
 */
class ImageWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    private var listener: (() -> Unit)? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.invoke()
            }
        }
    }

    /** With [enabled] false, pages load without their images. */
    fun setImagesEnabled(enabled: Boolean) {
        settings.loadsImagesAutomatically = enabled
        settings.blockNetworkImage = !enabled
    }

    /** Sets what runs when a page has finished loading. */
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }
}
