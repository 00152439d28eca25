package app.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.bridge.DocumentViewModel
import app.bridge.UriFilter
import app.browser2.ControllerHolder
import app.config4.ServiceConstants
import app.consent2.ServiceScreen
import app.flow5.UriUtils
import app.logging.AppLog
import app.nav8.NavGraphs
import app.navigation.createConfirmDialogOrDefault
import app.navigation.navigateTo
import app.pair.StringPair
import app.pinning.UriSchemePolicy
import app.strings.ResourceIds
import app.strings.StringIds
import app.strings.StringLookup
import app.strings.ViewIds
import java.io.OutputStream
import java.net.URI
import webview.Navigator
import webview.WebviewNavigator

/**
 * Screen node that opens a URI in the document viewer and handles sharing and saving documents.
 *
 * Can be used directly as a screen node or through [UrlOpenerImpl].
 *
 * @param activity The Activity instance
 * @param uri URI to open in the detail screen
 * @param dialogConfig Icon, toolbar and action configuration for the document viewer's header.
 * @param uriFilter Optional filter passed to the document viewer.
 * @param documentType Optional document type passed to the document viewer.
 * @param exitCallback Optional callback to be called when the user exits the document viewer.
 * @param navigator Navigator passed to the document viewer.
 * @param uriSchemePolicy Policy to check if the uri may be opened in the document viewer
 */
open class FileChooserDelegate(
    private val activity: Activity,
    private val uri: URI,
    private val dialogConfig: DialogConfig,
    private val uriFilter: UriFilter? = null,
    private val documentType: DocumentViewModel.DocumentType? = null,
    private val exitCallback: ExitCallback? = null,
    private val navigator: Navigator = WebviewNavigator,
    private val uriSchemePolicy: UriSchemePolicy = UriSchemePolicy(!ServiceConstants.ENABLED),
) : ScreenNode(), DocumentViewModel.ViewerNavigator {
    fun interface ExitCallback {
        fun onExit()
    }

    /**
     * This dialog replaces the detail screen when the policy rejects the URI.
     */
    private fun showPermissionDialog(uri: Uri) {
        activity.createConfirmDialogOrDefault(
            ResourceIds.documentIcon,
            activity.getString(StringIds.confirmTitle),
            {
                // The URI leaves the app only if the user confirms. The node dismisses itself
                // whether the user confirms or cancels.
                if (it) activity.startActivity(Intent(StringLookup.lookup(32415), uri))
                onDismiss()
            },
            message = activity.getString(StringIds.confirmMessage),
            allowCancel = true,
        )
    }

    override fun shareFile(uri: URI) {
        // toFile accepts only file-scheme URIs. getUriForFile throws unless the file lies under a
        // path the provider is configured to share.
        val file = UriUtils.toAndroidUri(uri).toFile()
        val uriForFile = FileProvider.getUriForFile(activity, StringLookup.lookup(14339), file)
        val shareIntent = Intent()
        with(shareIntent) {
            action = StringLookup.lookup(14340)
            type = activity.contentResolver.getType(uriForFile)
            putExtra(StringLookup.lookup(14341), uriForFile.lastPathSegment)
            putExtra(StringLookup.lookup(14342), uriForFile)
            // Without this grant, the target the user picks from the chooser cannot read the
            // content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * Only DocumentViewModel is supported. Any other class throws, and the message names the
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel =
        when {
            modelClass.isAssignableFrom(DocumentViewModel::class.java) ->
                DocumentViewModel(
                    this,
                    uriFilter,
                    documentType,
                    settings = navigator,
                )

            else -> throw IllegalArgumentException(StringLookup.lookup(14344) + modelClass.simpleName)
        }

    override fun createDocument(pair: StringPair, callback: (OutputStream) -> Unit) {
        val createDocIntent =
            Intent(StringLookup.lookup(14347)).apply {
                addCategory(StringLookup.lookup(14348))
                // The first value of the pair is used as the MIME type.
                type = pair.first
                putExtra(StringLookup.lookup(14349), pair.second)
            }
        // The launch needs an activity that is a ControllerHolder with a controller. Otherwise
        // launched is null, an error is logged and the callback never runs.
        val launched =
            (activity as? ControllerHolder)?.controller?.launchWithListener(createDocIntent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The callback runs only on RESULT_OK with a returned URI and an opened
                    // stream. Every other outcome is dropped silently. Closing the stream is left
                    // to the callback.
                    val uri = result.data?.data ?: return@launchWithListener
                    val stream = activity.contentResolver.openOutputStream(uri) ?: return@launchWithListener
                    callback(stream)
                }
            }
        if (launched == null) {
            AppLog.rootTree.error(StringLookup.lookup(14350))
        }
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // The scheme is checked before any navigation. By default the policy is built from
        // !ServiceConstants.ENABLED.
        if (!uriSchemePolicy.isAllowed(uri)) {
            showPermissionDialog(UriUtils.toAndroidUri(uri))
        } else {
            // If no nav controller is available yet, nothing is shown and the node stays attached.
            navControllerOrNull?.run {
                navigateTo(
                    this@FileChooserDelegate,
                    NavGraphs.Route.DetailRoute,
                    NavGraphs.Route.DetailRoute.DetailRouteData(
                        url = uri,
                        themeResourceId = dialogConfig.iconRes,
                        headerStyle = dialogConfig.message,
                        footerStyle = dialogConfig.action,
                    ),
                )
            }
        }
    }

    override fun onExit() {
        exitCallback?.onExit()
    }

    override fun onDismiss() {
        // The detail route is popped before the node removes itself.
        navControllerOrNull?.popBackStack()
        detach()
    }

    /**
     * Only the service button is handled. Any other id is logged as an error.
     */
    override fun onClick(viewId: Int) {
        when (viewId) {
            ViewIds.serviceButton -> addChild(ServiceScreen.createScreen(activity, false))
            else -> AppLog.rootTree.error(StringLookup.lookup(14351) + viewId)
        }
    }

    /**
     * Opens each accepted uri in a new [FileChooserDelegate] wrapped in a [NestedNavigator] and
     * added as a child of [screen].
     */
    class UrlOpenerImpl(
        private val screen: ScreenNode,
        private val activity: Activity,
        private val dialogConfig: DialogConfig = DialogConfig.StandardDialogConfig(),
    ) : UriFilter {
        override fun accept(uri: URI, documentType: DocumentViewModel.DocumentType?): Boolean {
            // Each call creates a separate delegate and nested navigator, so repeated calls stack
            // viewers. The filter always rejects after opening.
            val resourceChooserNode = FileChooserDelegate(activity, uri, dialogConfig)
            screen.addChild(NestedNavigator.create(resourceChooserNode))
            return false
        }
    }
}
