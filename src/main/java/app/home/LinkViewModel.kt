package app.home

import androidx.lifecycle.ViewModel
import app.ui6.ViewModelAttachListener
import java.net.URI

/**
 * Holds the [url] that the link screen shows and opens it on request.
 */
class LinkViewModel(
    private val view: LinkView,
    val url: String,
) : ViewModel() {

    /**
     * Callbacks to the screen hosting this view model.
     */
    interface LinkView : ViewModelAttachListener {
        /** Opens [uri] outside the app. */
        fun handleUri(uri: URI?)
    }

    /**
     * Opens [url] in the browser, then hands this view model to the view. [URI] throws if the url
     * is not a valid URI.
     */
    fun openInBrowser() {
        view.handleUri(URI(url))
        view.onAttach(this)
    }
}
