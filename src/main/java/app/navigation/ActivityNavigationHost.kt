/*
 * Backs the SessionViewModel screen: it supplies the view model through create and carries out its
 * actions. Attaching navigates to this host's route. Some actions add nested navigators for a
 * HostScreen or a PDF dialog. Others hand a value back through the saved state of the previous
 * back stack entry and then leave, so every write must happen before the pop that changes which
 * entry is previous.
 */
package app.navigation

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.account3.PayeeLookup
import app.account6.Account
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.challenge.NamedRef
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.finance.BankAccount
import app.host.HostScreen
import app.navigation13.navigateTo
import app.navigation3.ExtraFragmentDestinations
import app.session3.SessionViewModel
import app.strings.LayoutIds3
import app.strings.StringDecoder
import app.toolbar.ToolbarConfig
import app.bridge.DocumentViewModel
import java.net.URI

/**
 * Navigation host for the [SessionViewModel] screen.
 */
class ActivityNavigationHost(
    private val activity: Activity,
    private val config: Account,
    private val sessionKey: String,
) : ScreenNode(), SessionViewModel.SessionActions {

    /**
     * Passes [result] to the previous back stack entry.
     */
    private fun NavController.setPreviousResult(result: String) {
        // Without a controller or a previous entry the chain stops at null and the result is
        // silently dropped.
        previousBackStackEntry
            ?.savedStateHandle
            ?.set(StringDecoder.decode(9553), result)
    }

    /**
     * Opens a [HostScreen] for [query] and [context].
     */
    override fun openDocument(query: String, context: BankAccount) {
        // The query becomes the payee id and the account becomes its source; this host's config
        // supplies the reference.
        addChild(
            NestedNavigator.create(
                HostScreen(
                    activity,
                    config.reference(),
                    PayeeLookup(payeeId = query, source = context),
                ),
            ),
        )
    }

    /**
     * Opens [uri] as a PDF in a dialog with a close button.
     */
    override fun openBrowser(uri: URI) {
        addChild(
            NestedNavigator.create(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.PlainDialogConfig(
                        LayoutIds3.documentTitle,
                        ToolbarConfig.BackConfig(ToolbarConfig.ButtonStyle.CLOSE),
                    ),
                    documentType = DocumentViewModel.DocumentType.PDF,
                ),
            ),
        )
    }

    /**
     * Passes [beneficiary] back as a previous host result.
     */
    override fun navigateTo(beneficiary: String) {
        // Under a SearchNavigationHost the result goes to the parent's controller and only this
        // node detaches; otherwise this host writes to its own previous entry and closes.
        when (parent) {
            is SearchNavigationHost -> {
                // If the parent is not a ScreenNode, nothing is written, but detach below still
                // runs.
                val host = parent as? ScreenNode
                host?.navControllerOrNull?.setPreviousResult(beneficiary)
                detach()
            }

            else -> {
                // The flag is written before the result, and both come before close(), whose pop
                // would change the previous entry.
                navControllerOrNull
                    ?.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set(StringDecoder.decode(9558), true)
                navControllerOrNull?.setPreviousResult(beneficiary)
                close()
            }
        }
    }

    /**
     * Opens a [HostScreen] filled from [namedRef].
     */
    override fun showMessage(namedRef: NamedRef?) {
        // Without a reference nothing opens.
        namedRef ?: return
        addChild(
            NestedNavigator.create(
                HostScreen(
                    activity,
                    config.reference(),
                    PayeeLookup(
                        payeeId = namedRef.target.kind,
                        source = namedRef.target.mode,
                        options = namedRef.target.status,
                        limits = namedRef.target.source,
                        nickname = namedRef.name,
                    ),
                ),
            ),
        )
    }

    /**
     * Closes the session by popping the back stack.
     */
    override fun close() {
        // Popping comes before detach while the controller is still reachable; with no controller
        // only detach runs.
        navControllerOrNull?.popBackStack()
        detach()
    }

    /**
     * Creates a [SessionViewModel] when requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes when modelClass is a supertype such as ViewModel, because
        // SessionViewModel is assignable to it.
        if (modelClass.isAssignableFrom(SessionViewModel::class.java)) {
            return SessionViewModel(
                repository = config,
                pageId = sessionKey,
                navigator = this,
                savedState = navControllerOrNull?.currentBackStackEntry?.savedStateHandle,
                pendingKey = StringDecoder.decode(9561),
            ) as T
        }
        // Any other requested class fails here, with its simple name appended to the message.
        throw IllegalArgumentException(StringDecoder.decode(9562) + modelClass.simpleName)
    }

    /**
     * Navigates to this host's route when attached.
     */
    override fun attach(host: NavigationHost) {
        // The parent attach runs first; the route is navigated only if a controller is available
        // afterwards.
        super.attach(host)
        navControllerOrNull?.let {
            it.navigateTo(this, ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteGamma)
        }
    }

    /**
     * Sets a flag on the previous back stack entry and closes.
     */
    override fun refresh() {
        // Written before close() for the same reason as in navigateTo: after the pop, a different
        // entry would be previous.
        navControllerOrNull?.previousBackStackEntry
            ?.savedStateHandle
            ?.set(StringDecoder.decode(9563), true)
        close()
    }
}
