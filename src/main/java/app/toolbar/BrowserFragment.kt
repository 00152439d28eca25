/*
 * Shows a document either as a web page in a WebView (binding.searchBar) or as a PDF in a PDF
 * view, driven by a DocumentViewModel that comes from the host activity's factory. Route arguments
 * are decoded from JSON once and set the theme, the toolbar menu, the back button and the footer
 * behavior. onViewCreated wires back handling, observers, the WebView and error display, then asks
 * the view model to load pageArgs.url. Location and doc-type events then route to openWeb or
 * openPdf, and a state event starts the PDF render, whose callbacks report back to the view model.
 * The binding exists only between onCreateView and onDestroyView, so every binding access must
 * fall inside that window.
 */
package app.toolbar

import app.bridge.DocumentViewModel
import app.bridge.DocumentViewModel.DocumentType as DocType
import app.bridge.DocumentViewModel.DocumentLocation
import app.bridge.DocumentViewModel.NavigationDirection
import app.config.createSettings
import app.device.createDeviceInfo
import app.flow5.className
import app.flow5.toAndroidUri
import app.logging.AppLog
import app.nav8.NavGraphs
import app.navigation13.confirmDialog
import app.navigation13.inflateWithTheme
import app.strings.MenuIds
import app.strings.StringIds
import app.strings.ViewIds
import app.text2.SummaryFormatter
import app.ui.base.BaseNavFragment
import app.ui.binding.PdfBaseBinding
import app.ui.util.Throttler
import app.viewmodel.ViewModelFactoryOwner
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.snackbar.Snackbar
import app.result.Result2
import app.strings.bk_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.net.URI

class BrowserFragment : BaseNavFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Nullable backing for the view binding, set in onCreateView and cleared in onDestroyView so
     * the fragment holds no views after they are destroyed.
     */
    private var _binding: PdfBaseBinding? = null
    /**
     * Throws IllegalStateException when read outside the view lifecycle window instead of
     * returning null.
     */
    private val binding get() = checkNotNull(_binding)

    // The factory comes from the hosting activity.
    private val viewModel: DocumentViewModel by viewModels {
        // The factory lambda runs on first access of viewModel, which is in onCreate, and fails
        // with IllegalArgumentException if the activity does not implement ViewModelFactoryOwner.
        val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) { bk_2.a(6449) }
        // A null factory from the owner also fails here, with a message naming both the view model
        // class and the owner class.
        requireNotNull(factoryOwner.getViewModelFactory(this)) {
            bk_2.a(6447) + DocumentViewModel::class.simpleName + bk_2.a(6448) + factoryOwner::class.simpleName
        }
    }

    // Route data is stored as JSON under the class's simple name.
    private val pageArgs: NavGraphs.Route.DetailRoute.DetailRouteData by lazy {
        // Decoded once, on first use in onCreate; a missing argument key throws
        // IllegalArgumentException.
        requireArguments().getString(NavGraphs.Route.DetailRoute.DetailRouteData::class.simpleName)
            ?.let { Json.decodeFromString(NavGraphs.Route.DetailRoute.DetailRouteData.serializer(), it) }
            ?: throw IllegalArgumentException(
                bk_2.a(5988) + NavGraphs.Route.DetailRoute.DetailRouteData::class.simpleName
            )
    }

    /**
     * One instance is shared across clicks, so repeated taps on the view-model action item are
     * throttled together.
     */
    private val headerThrottler = Throttler()

    /**
     * True once the WebView has loaded some URL; the value is passed to the view model on every
     * PDF download and load result.
     */
    private fun hasCurrentUrl() = binding.searchBar.url != null

    /**
     * Returns false, so every downloadDocument and reportLoadError call here receives
     * isOfflineAllowed = false.
     */
    private fun isOfflineAllowed() = false

    private fun observeErrors() {
        viewModel.resultValue.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Failure) {
                when {
                    // An exception gets a retry action that calls postDelayedState, and an error
                    // (next branch) gets a close action that dismisses; a Failure that is neither
                    // shows nothing, and non-Failure results are ignored.
                    result.isException() -> {
                        binding.controlsView.showWithDetails(
                            message = result.cause.message.toString(),
                            details = result.cause.className,
                            actionLabel = getString(StringIds.retryButton),
                            action = viewModel::postDelayedState
                        )
                    }

                    result.isError() -> {
                        binding.controlsView.showWithDetails(
                            message = result.cause.message.toString(),
                            details = result.cause.className,
                            actionLabel = getString(StringIds.closeButton),
                            action = viewModel::dismiss
                        )
                    }
                }
            }
        }
    }

    private fun setupBackNavigation() {
        // The system back press is intercepted to dismiss only when the back button style is not
        // BACK; the callback is tied to the view lifecycle, so it is removed together with the
        // view.
        if (pageArgs.headerStyle.backButtonStyle != ToolbarConfig.ButtonStyle.BACK) {
            onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                viewModel.dismiss()
            }
        }
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    private fun setMenu(menu: Int?) {
        binding.toolbar.also {
            // Clearing first makes each call replace the menu, and passing null leaves the toolbar
            // with no items.
            it.menu.clear()
            menu?.let(it::inflateMenu)
        }
    }

    private fun setupWebView() {
        with(binding.searchBar) {
            // The user agent is set only when a context is available, and is built from the app
            // settings and the device info.
            context?.let {
                settings.userAgentString = SummaryFormatter.buildSummary(
                    context = context.createSettings(), deviceInfo = context.createDeviceInfo()
                )
            }
            pageArgs.footerStyle.asButton()?.let {
                // When the footer is a button that starts disabled, each WebView scroll change is
                // forwarded to viewModel.showLoading.
                if (!it.enabledByDefault) {
                    setScrollCallback(onScrollChange = viewModel::showLoading)
                }
            }
            // Each extra from the view model is exposed to page JavaScript under its map key as
            // the interface name.
            viewModel.extras.forEach { (name, jsInterface) -> addJavascriptInterface(jsInterface, name) }
            setDownloadListener(::handleDownloadLink)
            // AppWebViewClient receives both this fragment and the view model, so page events in
            // the WebView can reach either one.
            webViewClient = AppWebViewClient(host = this@BrowserFragment, controller = viewModel)
        }
    }

    private fun handleDownloadLink(
        url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long
    ) {
        // For example, a URL ending in report.pdf with mimetype application/pdf gives the name
        // report.pdf, which is wrapped in a path-only URI so that resolveDocType judges the type
        // from the file name alone.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        when (val fileType = viewModel.resolveDocType(URI(null, null, fileName, null))) {
            DocType.PDF -> {
                // PDFs stay in the app and are passed to the view model with the original full
                // URL.
                viewModel.handleUri(uri = URI(url), fileType = fileType)
            }

            else -> {
                // Any other type closes this screen and offers to open the link in another app.
                viewModel.dismiss()
                showOpenExternalDialog(url = url.toUri())
            }
        }
    }

    private fun collectUrlFlow() {
        // peekContent reads the current state event without marking it handled, so the stateValue
        // observer is unaffected; if no state is set, nothing happens.
        viewModel.stateValue.value?.peekContent()?.let { url ->
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops the handling of an earlier emission when a newer one
                // arrives. True shows a snackbar for 4500 ms, and false shows a dialog with only a
                // title and a negative button text.
                viewModel.exportDocument(doc = url).collectLatest { success ->
                    if (success)
                        Snackbar.make(binding.pdfView, StringIds.exportSuccessMessage, 4500).show()
                    else {
                        activity?.confirmDialog(
                            themeResId = pageArgs.themeResourceId,
                            title = getString(StringIds.exportFailureTitle),
                            negativeButtonText = getString(StringIds.exportFailureNegative)
                        )
                    }
                }
            }
        }
    }

    private fun handleNavigationEvent(navigationEvent: NavigationDirection) {
        val docType = viewModel.locationLiveData.value?.docType
        // Navigation that arrives before any location has been published is logged and dropped.
        if (docType == null) {
            AppLog.rootTree.log(bk_2.a(46525))
            return
        }
        when (docType) {
            DocType.PDF -> {
                // In PDF mode only BACK is handled: the saved location is restored and the
                // WebView's current URL is reopened, or the screen is dismissed if the WebView
                // never loaded a URL.
                if (navigationEvent == NavigationDirection.BACK) {
                    viewModel.restoreLocation()
                    binding.searchBar.url?.let { viewModel.handleUri(URI(it)) } ?: viewModel.dismiss()
                }
            }

            DocType.WEB -> {
                when (navigationEvent) {
                    NavigationDirection.BACK -> binding.searchBar.goBack()
                    NavigationDirection.FORWARD -> {
                        // FORWARD first reopens the document the view model holds, and the WebView
                        // goes forward only when there is none.
                        viewModel.documentLive.value?.let { viewModel.handleUri(it.uri) } ?: binding.searchBar.goForward()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Both the replayed location and the one-shot doc-type events end up here; types other than
     * PDF and WEB are ignored.
     */
    private fun handlePageEvent(webViewPage: DocumentLocation) {
        when (webViewPage.docType) {
            DocType.PDF -> openPdf(webViewPage.uri)
            DocType.WEB -> openWeb(webViewPage.uri)
            else -> {}
        }
    }

    private fun openPdf(uri: URI) {
        // This only starts the download. Rendering begins later, when the view model publishes a
        // state event that startPdfDownload receives.
        viewModel.downloadDocument(
            uri = uri, context = requireContext(),
            hasCurrentUrl = hasCurrentUrl(), isOfflineAllowed = isOfflineAllowed()
        )
    }

    private fun openWeb(uri: URI) {
        with(binding.searchBar) {
            loadUrl(uri.toString())
            // Web mode swaps the toolbar to the route's configured menu, which replaces the PDF
            // menu if one was shown.
            setMenu(pageArgs.headerStyle.toolbarMenu)
        }
    }

    private fun onBackClick(view: View) {
        viewModel.dismiss()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // locationLiveData replays its latest value to each new view, while the other three
            // observers use event wrappers whose getContentIfNotHandled returns the content only
            // once, so a recreated view does not handle them again.
            locationLiveData.observe(viewLifecycleOwner) { handlePageEvent(it) }
            docTypeValue.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(::handlePageEvent) }
            stateValue.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(::startPdfDownload) }
            navigationLive.observe(viewLifecycleOwner) { navigationEvent ->
                navigationEvent.getContentIfNotHandled()?.let(::handleNavigationEvent)
            }
        }
    }

    private fun retryLoad() {
        // Reuses the last state URI without consuming the event and passes it to openExternal.
        viewModel.stateValue.value?.peekContent()?.let(viewModel::openExternal)
    }

    private fun startPdfDownload(pdfUri: URI) {
        // The PDF view renders from the converted Android URI; load() starts the render, and the
        // success, error and page-error callbacks below report back to the view model.
        binding.pdfView.fromUri(pdfUri.toAndroidUri())
            .onLoad(::onDownloadSuccess)
            .onError(::onDownloadError)
            .onPageError(::onDownloadFailure)
            .scrollHandle(DefaultScrollHandle(requireContext()))
            .load()
    }

    private fun onDownloadSuccess(pageCount: Int) {
        // On success the toolbar switches to the PDF menu and the cache is cleared;
        // reportLoadError is still called, with the same flags as in the failure paths.
        setMenu(MenuIds.pdfMenu)
        viewModel.clearCache()
        viewModel.reportLoadError(hasCurrentUrl = hasCurrentUrl(), isOfflineAllowed = isOfflineAllowed())
    }

    private fun onDownloadError(error: Throwable) {
        // The same tag is used for the log entry and for the error sent to the view model.
        val tag = bk_2.a(46530)
        AppLog.rootTree.error(error, tag)
        viewModel.showError(message = getString(StringIds.downloadErrorMessage), tag = tag)
        viewModel.reportLoadError(hasCurrentUrl = hasCurrentUrl(), isOfflineAllowed = isOfflineAllowed())
    }

    private fun onDownloadFailure(failureType: Int, error: Throwable) {
        // The failureType code is embedded in a message that serves both as the log text and as
        // the error tag.
        AppLog.rootTree.error(error, bk_2.a(46533) + failureType + bk_2.a(46534))
        viewModel.showError(
            message = getString(StringIds.downloadErrorMessage),
            tag = bk_2.a(46533) + failureType + bk_2.a(46534)
        )
        viewModel.reportLoadError(hasCurrentUrl = hasCurrentUrl(), isOfflineAllowed = isOfflineAllowed())
    }

    fun showOpenExternalDialog(url: Uri) {
        // The dialog appears only while the fragment is attached, and the intent is started only
        // when onDismiss reports true.
        activity?.let { activity ->
            activity.confirmDialog(
                themeResId = pageArgs.themeResourceId,
                title = getString(StringIds.openExternalTitle),
                onDismiss = { if (it) activity.startActivity(Intent(bk_2.a(6655), url)) },
                negativeButtonText = getString(StringIds.openExternalNegative),
                cancelable = true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Header and footer styles are pushed in onCreate, before any view exists, so the view
        // model already has them when the binding first reads it.
        viewModel.updateState(state = ToolbarState(pageArgs.headerStyle, pageArgs.footerStyle))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation uses an inflater themed with the route's theme resource, and the binding gets
        // the view model and the view lifecycle owner so that bound expressions follow view model
        // updates only while the view lives.
        _binding = PdfBaseBinding.inflate(
            inflater.inflateWithTheme(activity, pageArgs.themeResourceId)
        ).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed before the binding is nulled, because the binding cannot be
        // read afterwards.
        binding.searchBar.destroy()
        _binding = null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The item parameter is nullable, and a null item falls through to else and returns false.
        return when (item?.itemId) {
            ViewIds.menuOpenExternal -> {
                retryLoad()
                true
            }

            ViewIds.menuExport -> {
                collectUrlFlow()
                true
            }

            ViewIds.menuViewModelAction -> {
                // In this branch the item matched a known id, so it is non-null; its id is passed
                // to setTopInset, at most as often as the throttler allows.
                headerThrottler.throttle { viewModel.setTopInset(item!!.itemId) }
                true
            }

            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadDocument is called last, after the back handling, the observers, the WebView client
        // and the error display are in place.
        setupBackNavigation()
        observeViewModel()
        setupWebView()
        observeErrors()
        // Every style except NONE gets the navigation-icon click, which dismisses; BACK style gets
        // this listener but not the system back callback.
        if (pageArgs.headerStyle.backButtonStyle != ToolbarConfig.ButtonStyle.NONE) {
            binding.toolbar.setNavigationOnClickListener(::onBackClick)
        }
        viewModel.loadDocument(url = pageArgs.url)
    }
}
