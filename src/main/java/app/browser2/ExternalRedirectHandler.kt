/*
 * Serves as the PopupController for the launcher and turns launch outcomes into flow actions.
 * launchIntent builds an intent for a URI, adds NEW_TASK, and passes it with itself to the
 * controller supplied by the activity. The activity must implement ControllerHolder. The last URI
 * is kept so dismiss can launch it again, and open and reset clear it.
 */
package app.browser2

import android.app.Activity
import android.content.Intent
import app.banking.session.ScreenNode
import app.flow5.UriUtils
import app.navigation13.DialogFactory
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import java.net.URI

/**
 * The mode decides when returnCallback runs: on open() for SUCCESSFUL_REDIRECT, on close() for
 * RETURN_FROM_BROWSER, and never for NOT_APPLICABLE.
 */
class ExternalRedirectHandler(
    private val activity: Activity,
    private val flow: ScreenNode,
    private val mode: RedirectMode = RedirectMode.SUCCESSFUL_REDIRECT,
    private val returnCallback: () -> Unit = { flow.detach() }
) : PopupController {

    // Set by each launchIntent and cleared by open and reset; while it is non-null, dismiss
    // relaunches it.
    private var pendingUri: URI? = null

    override fun open() {
        // Clearing the URI here means a later dismiss after a successful open does not relaunch
        // it.
        pendingUri = null
        if (mode == RedirectMode.SUCCESSFUL_REDIRECT) returnCallback()
    }

    override fun close() {
        if (mode == RedirectMode.RETURN_FROM_BROWSER) returnCallback()
    }

    // Runs when no app matches the intent. The dialog's neutral button dismisses the flow
    // node.
    override fun reset() {
        pendingUri = null
        val msg = activity.getString(app.strings.StringIds.dialogMessage)
        DialogFactory.createDefaultDialogOrDefault(
            activity,
            LayoutIds3.dialogTitle,
            msg,
            onNeutral = { flow.detach() }
        )
    }

    override fun dismiss() {
        // Launching again sets pendingUri once more, so each non-OK result retries the same URI.
        pendingUri?.let { launchIntent(it) }
    }

    fun launchIntent(uri: URI, openInCustomTab: Boolean = true) {
        pendingUri = uri
        val intent = if (openInCustomTab) {
            Intent(StringLookup.a(13370), UriUtils.toAndroidUri(uri))
        } else {
            // The selector picks the app by action and category, while data carries the URI to
            // open.
            Intent.makeMainSelectorActivity(StringLookup.a(13371), StringLookup.a(13372)).apply {
                data = UriUtils.toAndroidUri(uri)
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Throws ClassCastException if the activity does not implement ControllerHolder.
        val controller = (activity as ControllerHolder).getController()
        controller.launch(intent, StringIds.chooserTitle, this)
    }

    enum class RedirectMode {
        NOT_APPLICABLE, SUCCESSFUL_REDIRECT, RETURN_FROM_BROWSER
    }
}
