/*
 * A screen node that navigates to SecondScreenRoute when attached and acts as view, listener and
 * model factory for the query, sync and request view models it creates. QueryViewModel reports a
 * query through showQuery, which is stored in token and later passed as sourceUrl when a
 * RequestViewModel is created, so a RequestViewModel built before showQuery runs gets a null
 * source. Error callbacks show a message dialog on the UI thread, and its button calls endSession,
 * which closes an active user session before detaching. reload and handleUri take the same exit
 * path.
 */
package app.consent2

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.analytics2.BiometricStatusChecker
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.biometric.BiometricAuthenticator
import app.config3.WeakRefDelegate
import app.navigation13.createConfirmDialog
import app.navigation13.createSimpleDialog
import app.navigation13.findGraph
import app.navigation13.navigateTo
import app.navigation26.AppNavGraph
import app.navigation26.LoginRoute
import app.navigation26.LogoutRoute
import app.request.RequestViewModel
import app.request.SyncViewModel
import app.strings.LayoutIds3
import app.strings.SessionManager
import app.strings.StringIds
import app.strings.StringLookup
import app.ui6.Reloadable
import app.viewmodel4.BaseViewModel
import app.viewmodel4.QueryViewModel
import java.net.URI

class AccountScreen(
    private val activity: FragmentActivity,
    private val sessionKey: String,
) :
    ScreenNode(),
    QueryViewModel.QueryView,
    RequestViewModel.RequestListener,
    Reloadable {
    /**
     * Holds the back-confirmation dialog so that detach can close it if it is still showing.
     */
    private var dialog: AlertDialog? by WeakRefDelegate.create()
    /**
     * Last query received through showQuery. It is read only when a RequestViewModel is created
     * and stays null until showQuery runs.
     */
    private var token: String? = null

    // With an active user session, the session is closed first and the screen is dismissed afterwards.
    private fun endSession() {
        if (SessionManager.instance.hasActiveUserSession()) {
            findGraph().closeSession { detach() }
        } else {
            detach()
        }
    }

    private fun showMessage(
        @StringRes messageId: Int,
    ) {
        // Dialog creation is posted through runOnUiThread, which runs it at once when the caller
        // is already on the UI thread.
        activity.runOnUiThread {
            showMessageDialog(messageId)
        }
    }

    private fun showMessageDialog(
        @StringRes messageId: Int,
    ) {
        val context = activity
        val layout = LayoutIds3.dialogLayout
        val title = activity.getString(StringIds.messageTitle)
        val message = activity.getString(messageId)
        val button = activity.getString(StringIds.messageButton)
        // The dialog's callback is endSession, so acknowledging any message closes the session if
        // one is active and then detaches the screen.
        context.createSimpleDialog(layout, message, title, button) {
            endSession()
        }
    }

    override fun navigateToLogin() {
        navControllerOrNull?.navigateTo(this, LoginRoute)
    }

    override fun navigateToApplicant() {
        showMessage(StringIds.errorMessage)
    }

    override fun setBackAction(onBack: () -> Unit) {
        val context = activity
        val layout = LayoutIds3.dialogLayout
        val title = activity.getString(StringIds.backConfirmTitle)
        val message = activity.getString(StringIds.backConfirmMessage)
        val confirm = activity.getString(StringIds.backConfirmPositive)
        val cancel = activity.getString(StringIds.backConfirmNegative)
        // Only a positive answer (true) runs onBack. Cancelling leaves the screen as it is.
        val handler: (Boolean) -> Unit = {
            if (it) onBack()
        }
        dialog = context
            .createConfirmDialog(
                theme = layout,
                title = title,
                callback = handler,
                message = message,
                positiveButtonText = confirm,
                negativeButtonText = cancel,
                cancellable = true
            ).apply {
                // Clearing the reference stops detach from dismissing a dialog that is already
                // gone.
                setOnDismissListener {
                    dialog = null
                }
            }
    }

    override fun reload() {
        endSession()
    }

    override fun handleUri(uri: URI?) {
        endSession()
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // navControllerOrNull makes this a no-op when no nav controller is available.
        navControllerOrNull?.navigateTo(this, AppNavGraph.ScreenRoute.SecondScreenRoute)
    }

    override fun onDone() {
        // Finishing the flow navigates to LogoutRoute instead of detaching the screen.
        navControllerOrNull?.navigateTo(this, LogoutRoute)
    }

    override fun detach() {
        // Dismissing before super.detach closes a back-confirmation dialog that is still showing,
        // together with the screen.
        dialog?.dismiss()
        super.detach()
    }

    override fun closeScreen() = detach()

    override fun showQuery(query: String) {
        token = query
    }

    override fun navigateToBindingPerson() {
        showMessage(StringIds.sessionErrorMessage)
    }

    /**
     * The unchecked cast relies on createModel returning an instance of the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(viewModelClass: Class<T>): T = createModel(viewModelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(viewModelClass: Class<*>): ViewModel =
        when {
            // isAssignableFrom tests whether the requested class is BaseViewModel or one of its
            // supertypes. Branches are tried in order and the first match wins.
            viewModelClass.isAssignableFrom(BaseViewModel::class.java) -> {
                QueryViewModel(
                    queryView = this,
                    query = sessionKey,
                    factory = BiometricAuthenticator(::getActivity),
                    checker = BiometricStatusChecker(activity)
                )
            }

            // SyncViewModel and RequestViewModel both get closeUserSession as their retry action.
            viewModelClass.isAssignableFrom(SyncViewModel::class.java) -> {
                SyncViewModel (
                    listener = this,
                    retryAction = { SessionManager.instance.closeUserSession() }
                )
            }

            viewModelClass.isAssignableFrom(RequestViewModel::class.java) -> {
                // token is read at creation time, so the source URL is whatever showQuery last
                // stored, or null.
                RequestViewModel(
                    listener = this,
                    retryAction = { SessionManager.instance.closeUserSession() },
                    sourceUrl = token
                )
            }

            else -> {
                // Any other class is rejected with a looked-up message followed by the class's
                // simple name.
                throw IllegalArgumentException(
                    StringLookup.decode(
                        49231
                    ) + viewModelClass.simpleName
                )
            }
        }
}
