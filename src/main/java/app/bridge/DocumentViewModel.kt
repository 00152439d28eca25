package app.bridge

import android.content.Context
import android.net.http.SslCertificate
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLog
import app.pair.StringPair
import app.pinning.CertificatePinChecker
import app.pinning.UriSchemePolicy
import app.result.Result2
import app.toolbar.ToolbarState
import java.io.File
import java.io.OutputStream
import java.net.URI
import java.net.URLConnection
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import webview.Navigator2
import webview.WebviewNavigator

/**
 * Screen model of the document viewer: a WebView for pages and a PDF view for documents.
 *
 * It keeps the current [DocumentLocation], decides the [DocumentType] of each URI, downloads PDFs
 * to the cache before they are shown, and hands sharing, saving and leaving to its [navigator].
 *
 * @param navigator the screen that hosts the viewer.
 * @param uriFilter when set, links followed inside the viewer are offered to it first, and only
 * the ones it accepts stay in the viewer.
 * @param documentType a fixed type for every URI, or null to tell the type from the file name.
 * @param settings tracks the opening of the viewer.
 * @param javaScriptBridges the JavaScript interfaces registered on the WebView, by name.
 * @param schemePolicy decides which URIs the viewer may open itself; null opens all.
 * @param pinChecker checks untrusted server certificates against the pinned keys.
 * @param sessionLogger told when the viewer closes.
 * @param tracker tracks the opening of the viewer, [settings] unless given.
 */
class DocumentViewModel(
    private val navigator: ViewerNavigator,
    private val uriFilter: UriFilter? = null,
    private val documentType: DocumentType? = null,
    settings: Navigator2 = WebviewNavigator,
    javaScriptBridges: Map<String, JavaScriptBridge> = emptyMap(),
    private val schemePolicy: UriSchemePolicy? = null,
    private val pinChecker: CertificatePinChecker? = null,
    private val sessionLogger: Navigator2? = null,
    tracker: Navigator2 = settings,
) : ViewModel() {

    /** The kinds of document the viewer shows. */
    enum class DocumentType { WEB, PDF }

    /** The way the user asked to move through the viewer's history. */
    enum class NavigationDirection { BACK, FORWARD }

    /** A URI and the kind of document found there. */
    data class DocumentLocation(val uri: URI, val docType: DocumentType)

    /** Whether the toolbar's back and forward buttons can be used. */
    data class LoadOptions(val canGoBack: Boolean, val canGoForward: Boolean)

    /**
     * A value that is handled once: [getContentIfNotHandled] hands it out the first time only,
     * [peekContent] always.
     */
    class Event<out T>(private val content: T) {
        private var handled = false

        fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }

        fun peekContent(): T = content
    }

    /** Tells whether the viewer may open a URI itself. */
    fun interface SupportChecker {
        fun isSupported(uri: URI): Boolean
    }

    /** The screen that hosts the viewer. */
    interface ViewerNavigator {
        /** The viewer is closed by the user. */
        fun onDismiss()

        /** The viewer is gone. */
        fun onExit() {}

        /** A toolbar menu item [viewId] that the host handles was chosen. */
        fun onClick(viewId: Int) = onCode(viewId)

        /** The same as [onClick], for hosts that take the id as a code. */
        fun onCode(code: Int) {}

        /** Offers the file at [uri] to other apps. */
        fun shareFile(uri: URI)

        /**
         * Asks the user where to save a document of type [pair].first named [pair].second, and
         * hands the opened stream to [callback].
         */
        fun createDocument(pair: StringPair, callback: (OutputStream) -> Unit)
    }

    /** [ViewerNavigator] under the name the fund flow hosts implement. */
    interface Navigator : ViewerNavigator

    /** The JavaScript interfaces to register on the WebView, by name. */
    val extras: Map<String, JavaScriptBridge> = javaScriptBridges

    val supportChecker = SupportChecker { uri -> schemePolicy?.isAllowed(uri) ?: true }

    private val _result = MutableLiveData<Result2>()
    /** Loading, the shown document's type, or the failure to show. */
    val result: LiveData<Result2> get() = _result
    val resultValue: LiveData<Result2> get() = _result

    private val _location = MutableLiveData<DocumentLocation>()
    /** The document being shown; each new value is loaded. */
    val locationLiveData: LiveData<DocumentLocation> get() = _location

    private val _forward = MutableLiveData<DocumentLocation?>()
    /** The document that going forward returns to, after going back from it. */
    val documentLive: LiveData<DocumentLocation?> get() = _forward

    private val _reload = MutableLiveData<Event<DocumentLocation>>()
    /** A location to load again once. */
    val docTypeValue: LiveData<Event<DocumentLocation>> get() = _reload

    private val _file = MutableLiveData<Event<URI>>()
    /** The downloaded PDF, to be shown once. */
    val stateValue: LiveData<Event<URI>> get() = _file

    private val _navigation = MutableLiveData<Event<NavigationDirection>>()
    val navigationLive: LiveData<Event<NavigationDirection>> get() = _navigation

    private val _loadOptions = MutableLiveData(LoadOptions(canGoBack = false, canGoForward = false))
    val loadOptions: LiveData<LoadOptions> get() = _loadOptions

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _favorite = MutableLiveData(true)
    /** Whether the footer button can be used. */
    val favorite: LiveData<Boolean> get() = _favorite

    var toolbarState: ToolbarState = ToolbarState()
        private set

    val backClickListener = View.OnClickListener { _navigation.value = Event(NavigationDirection.BACK) }
    val forwardClickListener = View.OnClickListener { _navigation.value = Event(NavigationDirection.FORWARD) }
    val reloadClickListener = View.OnClickListener { postDelayedState() }

    private var previousLocation: DocumentLocation? = null

    init {
        tracker.open()
    }

    /** Sets the toolbar and footer; a footer button that starts disabled waits for [showLoading]. */
    fun updateState(state: ToolbarState) {
        toolbarState = state
        _favorite.value = state.action.asButton?.enabledByDefault ?: true
    }

    /** Enables the footer button once the reader reached the end of the page. */
    fun showLoading(reachedEnd: Boolean) {
        if (reachedEnd) _favorite.value = true
    }

    /** The type of the document at [uri]: the fixed type, else PDF for a PDF file name. */
    fun resolveDocType(uri: URI): DocumentType {
        documentType?.let { return it }
        val name = uri.path ?: return DocumentType.WEB
        return if (URLConnection.guessContentTypeFromName(name) == PDF_MIME_TYPE) DocumentType.PDF else DocumentType.WEB
    }

    /** Opens [url], the document the viewer was started for. */
    fun loadDocument(url: URI) = handleUri(url)

    /**
     * A link followed inside the WebView. Returns false when the link leaves the viewer: the
     * [uriFilter] took it, or it is a PDF, which is opened here instead.
     */
    fun loadDocument(uri: URI, redirect: Boolean): Boolean {
        val type = resolveDocType(uri)
        if (!redirect && uriFilter != null && !uriFilter.accept(uri, type)) return false
        if (type == DocumentType.PDF) handleUri(uri, type)
        return true
    }

    /** Shows [uri] as a document of [fileType]. */
    fun handleUri(uri: URI, fileType: DocumentType = resolveDocType(uri)) {
        previousLocation = _location.value
        _result.value = Result2.Loading2(fileType)
        _location.value = DocumentLocation(uri, fileType)
    }

    /** Loads the current document again. */
    fun postDelayedState() {
        val location = _location.value ?: return
        _result.value = Result2.Loading2(location.docType)
        _reload.value = Event(location)
    }

    fun hasLocation(): Boolean = _forward.value != null

    fun clearLocation() {
        _forward.value = null
    }

    /** Goes back from the shown document to the one before it, which going forward returns from. */
    fun restoreLocation() {
        _forward.value = _location.value
        previousLocation?.let { _location.value = it }
    }

    /**
     * Downloads the PDF at [uri] into the cache and hands the file on through [stateValue]. A file
     * URI is shown as it is.
     */
    fun downloadDocument(uri: URI, context: Context, hasCurrentUrl: Boolean, isOfflineAllowed: Boolean) {
        _result.value = Result2.Loading2(DocumentType.PDF)
        if (uri.scheme == FILE_SCHEME) {
            _file.value = Event(uri)
            return
        }
        val target = File(context.cacheDir, File(uri.path ?: "").name.ifEmpty { DEFAULT_FILE_NAME })
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    uri.toURL().openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                }
                _file.value = Event(target.toURI())
            } catch (e: Exception) {
                AppLog.rootTree.error(e)
                showError(e.message.orEmpty())
                updateNavigationState(canGoBack = hasCurrentUrl, canGoForward = isOfflineAllowed)
            }
        }
    }

    /**
     * Saves the downloaded PDF [doc] where the user picks; emits true once it is written, false when
     * writing fails.
     */
    fun exportDocument(doc: URI): Flow<Boolean> = callbackFlow {
        val file = File(doc)
        navigator.createDocument(StringPair(PDF_MIME_TYPE, file.name)) { stream ->
            val written = runCatching { stream.use { out -> file.inputStream().use { it.copyTo(out) } } }
            written.exceptionOrNull()?.let { AppLog.rootTree.error(it) }
            trySend(written.isSuccess)
            close()
        }
        awaitClose()
    }

    /** Offers the downloaded document to other apps. */
    fun openExternal(uri: URI) = navigator.shareFile(uri)

    /** The PDF is shown. */
    fun clearCache() {
        _result.value = Result2.Success(DocumentType.PDF)
    }

    /** The page is shown. */
    fun releaseResources() {
        if (_result.value?.isFailure() != true) _result.value = Result2.Success(DocumentType.WEB)
    }

    /** Updates the toolbar after a PDF load ended. */
    fun reportLoadError(hasCurrentUrl: Boolean, isOfflineAllowed: Boolean) =
        updateNavigationState(canGoBack = hasCurrentUrl, canGoForward = isOfflineAllowed)

    /** Updates the title and the toolbar after a page load ended. */
    fun reportLoadError(pageTitle: String?, canNavigateBack: Boolean, canNavigateForward: Boolean) {
        pageTitle?.let { _title.value = it }
        updateNavigationState(canGoBack = canNavigateBack, canGoForward = canNavigateForward)
    }

    fun updateNavigationState(canGoBack: Boolean, canGoForward: Boolean) {
        _loadOptions.value = LoadOptions(canGoBack, canGoForward)
    }

    /** A failure that trying again may mend. */
    fun showError(message: String, tag: String? = null) {
        _result.value = Result2.Failure(Exception(message), tag)
    }

    fun showNetworkError(message: String) {
        _result.value = Result2.Failure(UnknownHostException(message))
    }

    /** A failure that only closing mends. */
    fun showFatalError(title: String, message: String?) {
        _result.value = Result2.Failure(Error(title, message?.let(::Exception)))
    }

    /**
     * Accepts an untrusted certificate only when it matches the pinned keys: [onClick] proceeds,
     * [onCanceled] refuses.
     */
    fun checkCertificate(uri: URI?, certificate: SslCertificate, onClick: () -> Unit, onCanceled: () -> Unit) {
        val checker = pinChecker ?: return onCanceled()
        viewModelScope.launch {
            val trusted = checker.pinFlow(uri, certificate).catch { AppLog.rootTree.error(it); emit(false) }.firstOrNull()
            if (trusted == true) onClick() else onCanceled()
        }
    }

    /** Hands the chosen toolbar menu item to the host. */
    fun setTopInset(itemId: Int) = navigator.onClick(itemId)

    fun dismiss() = navigator.onDismiss()

    override fun onCleared() {
        sessionLogger?.run()
        navigator.onExit()
    }

    private companion object {
        const val PDF_MIME_TYPE = "application/pdf"
        const val FILE_SCHEME = "file"
        const val DEFAULT_FILE_NAME = "document.pdf"
    }
}
