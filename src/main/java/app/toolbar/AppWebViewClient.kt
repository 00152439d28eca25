/*
 * Routes a WebView's navigations and load failures into a DocumentViewModel and its
 * BrowserFragment host. Both shouldOverrideUrlLoading overloads go through handleUrl. It passes
 * mail links and one specific scheme to outside activities, loads supported URIs through the
 * controller and hands the rest to an external-link dialog on the host. Error callbacks act only
 * when the failing request is the controller's current location, stopping the load and showing a
 * message. After most outcomes the controller's back and forward state is refreshed from the
 * WebView history and the controller's stored location.
 */
package app.toolbar

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.MailTo
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import app.bridge.DocumentViewModel
import app.flow5.toAndroidUri
import app.flow5.toUri
import app.logging.AppLog
import app.strings.StringIds
import app.strings.bk_2
import java.net.URI

internal class AppWebViewClient(
    private val host: BrowserFragment,
    private val controller: DocumentViewModel,
) : WebViewClientCompat() {

    private fun WebView.canNavigateBack() = canGoBack()

    /**
     * Forward is also offered when the controller holds a location, not only when the WebView
     * history has a forward entry.
     */
    private fun WebView.canNavigateForward() = canGoForward() || controller.hasLocation()

    /**
     * The return value follows shouldOverrideUrlLoading: false lets the WebView load the URL
     * itself, and true means it was consumed here. Only a supported document that loadDocument
     * accepts and that is not a PDF returns false; every other path returns true.
     */
    private fun handleUrl(view: WebView, uri: Uri, redirect: Boolean): Boolean {
        if (MailTo.isMailTo(uri)) {
            this.composeMail(MailTo.parse(uri))
        } else if (uri.scheme == bk_2.a(43589)) {
            this.launchViewIntent(uri)
        } else {
            // A URI that cannot be converted is treated as fatal: the error is shown, back is
            // enabled, forward is disabled, and the load is consumed.
            val javaUri: URI = try {
                uri.toUri()
            } catch (e: Exception) {
                this.controller.showFatalError(this.host.getString(StringIds.errorTitle), e.message)
                this.controller.updateNavigationState(canGoBack = true, canGoForward = false)
                return true
            }

            if (this.controller.supportChecker.isSupported(javaUri)) {
                this.controller.clearLocation()
                // Both conditions must hold for the WebView to go on. For example, a PDF that
                // loadDocument accepts still yields true, so the WebView does not render it.
                val handledByWebView = this.controller.loadDocument(javaUri, redirect) &&
                    this.controller.resolveDocType(javaUri) != DocumentViewModel.DocumentType.PDF
                if (handledByWebView) {
                    return false
                } else {
                    return true
                }
            } else {
                // Unsupported URIs are not loaded here; the host asks the user first, and control
                // then falls through to refresh the navigation state.
                this.openExternalUrl(uri)
            }
        }

        // Return url navigation unsupported (return false) or handled (return true)
        this.controller.updateNavigationState(
            canGoBack = view.canNavigateBack(),
            canGoForward = view.canNavigateForward(),
        )
        return true
    }

    private fun openExternalUrl(uri: Uri) {
        this.host.showOpenExternalDialog(uri)
    }

    private fun launchViewIntent(uri: Uri) {
        this.host.startActivity(Intent(bk_2.a(43591), uri))
    }

    private fun composeMail(mailTo: MailTo) {
        val intent = Intent(bk_2.a(43592))
        intent.putExtra(bk_2.a(43593), arrayOf(mailTo.to))
        intent.putExtra(bk_2.a(43594), mailTo.body)
        intent.putExtra(bk_2.a(43595), mailTo.subject)
        intent.putExtra(bk_2.a(43596), mailTo.cc)
        intent.setType(bk_2.a(43597))
        this.host.startActivity(intent)
    }

    /**
     * On every finished page, controller resources are released and the page title and current
     * back and forward availability are passed to the controller.
     */
    override fun onPageFinished(view: WebView, url: String) {
        this.controller.releaseResources()
        this.controller.reportLoadError(
            pageTitle = view.title,
            canNavigateBack = view.canNavigateBack(),
            canNavigateForward = view.canNavigateForward(),
        )
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, compat: WebResourceErrorCompat) {
        // Comparing against the controller's current location ignores failures of other requests
        // the page makes, such as images or scripts.
        if (request.url == this.controller.locationLiveData.value?.uri?.toAndroidUri()) {
            view.stopLoading()

            // The compat error fields may be read only after their WebViewFeature check passes; if
            // neither feature is supported, a fixed fallback message is shown instead.
            if (WebViewFeature.isFeatureSupported(bk_2.a(43603)) &&
                compat.errorCode == WebViewClient.ERROR_HOST_LOOKUP
            ) {
                this.controller.showNetworkError(
                    this.host.getString(StringIds.errorNoConnection)
                )
            } else if (WebViewFeature.isFeatureSupported(bk_2.a(43605))) {
                this.controller.showError(
                    this.host.getString(StringIds.errorTitle),
                    compat.description.toString()
                )
            } else {
                this.controller.showError(
                    this.host.getString(StringIds.errorTitle), bk_2.a(43606)
                )
            }
        }
    }

    /**
     * This uses the same location filter as onReceivedError, and the HTTP status code goes both to
     * the log and into the shown message.
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, response: WebResourceResponse) {
        if (request.url == this.controller.locationLiveData.value?.uri?.toAndroidUri()) {
            view.stopLoading()
            AppLog.rootTree.error(bk_2.a(43610) + request.url + bk_2.a(43611) + response.statusCode)
            this.controller.showError(
                this.host.getString(StringIds.errorTitle), bk_2.a(43613) + response.statusCode
            )
            this.controller.updateNavigationState(
                canGoBack = view.canNavigateBack(),
                canGoForward = view.canNavigateForward(),
            )
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, e: SslError) {
        // Cancels the SSL request, then posts the stop and fatal-error display to the main looper,
        // so the UI work runs on the main thread whichever caller invokes this action.
        val cancelAction = fun() {
            handler.cancel()
            Handler(Looper.getMainLooper()).post {
                view.stopLoading()
                controller.showFatalError(host.getString(StringIds.errorTitle), bk_2.a(52440) + e.primaryError)
            }
        }

        // Untrusted certificates are left to the controller to accept or reject
        if (e.primaryError == SslError.SSL_UNTRUSTED) {
            // The handler gets no answer here; the controller later calls proceed or the cancel
            // action. The uri is null when the view has no current URL.
            this.controller.checkCertificate(
                uri = view.url?.let { URI(it) },
                certificate = e.certificate,
                onClick = handler::proceed,
                onCanceled = cancelAction,
            )
        } else {
            // Every SSL error other than an untrusted certificate is refused without asking.
            cancelAction()
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
        // Below Android O the method returns false, so the system treats the dead renderer as a
        // crash of the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        super.onRenderProcessGone(view, detail)

        // A WebView whose renderer has gone cannot be reused, so it is detached from its parent
        // and destroyed.
        if (view != null) {
            (view.parent as ViewGroup).removeView(view)
            view.destroy()
        }

        this.controller.showFatalError(
            this.host.getString(StringIds.errorTitle), bk_2.a(43621)
        )
        // No usable WebView is left, so both directions are disabled.
        this.controller.updateNavigationState(
            canGoBack = false,
            canGoForward = false,
        )

        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // isRedirect exists only from API 24, so older devices always report false.
        val redirect = /* return true if this is a server-side redirect */ Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect
        return handleUrl(view, request.url, redirect = redirect)
    }

    @Deprecated("#shouldOverrideUrlLoading(WebView, WebResourceRequest)")
    override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
        val uri = Uri.parse(urlString)
        // The legacy callback carries no request object, so a redirect cannot be detected.
        return handleUrl(view, uri, redirect = false)
    }
}
