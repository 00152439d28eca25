/*
 * A signing flow node. Attaching to a host navigates to FifthRoute, and an attaching
 * ReviewViewModel moves to FourthRoute. A ConfirmViewModel value is stored in items before moving
 * to SixthRoute, and DetailViewModel is later built from that list. Destroying the review view
 * model pops its screen and ends the flow, while confirm and detail only pop. URIs open through a
 * handler in return-from-browser mode whose return callback is dismiss. The node also assembles a
 * PermissionViewModel.
 */
package app.flow8

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.browser2.ExternalRedirectHandler
import app.navigation10.AppNavGraph
import app.navigation13.navigateTo
import app.notifications.NotificationRepository
import app.notifications.PermissionChecker2
import app.notifications.PermissionFlow
import app.notifications.SettingsWriter
import app.permission.ContextPermissionNavigator
import app.permission.PermissionViewModel
import app.signing.ConfirmViewModel
import app.signing.DetailViewModel
import app.signing.ReviewViewModel
import app.strings.StringIds
import app.strings.StringLookup
import java.net.URI

class ListFlow(
    private val activity: Activity,
    private val screenFactory: (ScreenNode, () -> Unit) -> ExternalRedirectHandler = ReturnFromBrowserFactory(activity)
) : ScreenNode(), ReviewViewModel.ReviewHost, ConfirmViewModel.ConfirmHost, DetailViewModel.DetailHost {

    /**
     * onValueChanged from a ConfirmViewModel must set this before a DetailViewModel is created;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<Any?>

    /**
     * Passing ::dismiss as the return callback means the handler can end the flow when control
     * comes back.
     */
    private val coordinator by lazy { screenFactory(this, ::dismiss) }

    override fun onAttach(viewModel: ViewModel) {
        // Attaching view models of any other type cause no navigation.
        if (viewModel is ReviewViewModel) {
            val destination = AppNavGraph.AppRoute.FourthRoute
            navController?.navigateTo(screenNode = this, route = destination)
        }
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)

        val destination = AppNavGraph.AppRoute.FifthRoute
        navController?.navigateTo(screenNode = this, route = destination)
    }

    override fun handleUri(uri: URI?) {
        uri?.let {
            coordinator.launchIntent(it)
        } ?: dismiss()
    }

    override fun onValueChanged(viewModel: ViewModel, value: Any?) {
        if (viewModel is ConfirmViewModel) {
            // The cast checks only that the value is a List; the element types are erased and not
            // checked. A value that is not a list throws ClassCastException.
            items = value as List<Any?>
            val destination = AppNavGraph.AppRoute.SixthRoute

            navController?.navigateTo(screenNode = this, route = destination)
        }
    }

    override fun onViewModelDestroyed(viewModel: ViewModel) {
        // Review ends the whole flow, confirm and detail pop one entry, and any other view model
        // is ignored.
        if (viewModel is ReviewViewModel) {
            navController?.popBackStack()
            dismiss()
        } else if (viewModel is ConfirmViewModel || viewModel is DetailViewModel) {
            navController?.popBackStack()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ReviewViewModel::class.java) -> {
                ReviewViewModel(this) as T
            }
            modelClass.isAssignableFrom(ConfirmViewModel::class.java) -> {
                ConfirmViewModel(this) as T
            }
            modelClass.isAssignableFrom(DetailViewModel::class.java) -> {
                // Reads the list that was stored by the confirm step. Nulls in it are not rejected
                // at this cast.
                DetailViewModel(this, items as List<Any>) as T
            }
            modelClass.isAssignableFrom(PermissionViewModel::class.java) -> {
                val notificationPermissionFlow = PermissionFlow(activity)
                val notificationRepository = NotificationRepository(activity)
                val settingsWriter = SettingsWriter()
                val permissionNavigator = ContextPermissionNavigator(activity, StringIds.PERMISSION_TEXT)
                // A fixed Denied decision is passed in; no permission state is queried here.
                val notificationChecker = PermissionChecker2.Decision.Denied
                PermissionViewModel(activity, permissionFlow = notificationPermissionFlow, notificationRepository = notificationRepository, settingsWriter = settingsWriter, navigator = permissionNavigator, decision = notificationChecker) as T
            }
            else -> {
                // Unmatched classes throw, with a looked-up prefix followed by the simple name.
                throw IllegalArgumentException(StringLookup.get(15719) + modelClass.simpleName)
            }
        }
    }

    /**
     * Builds handlers in RETURN_FROM_BROWSER mode and forwards the caller's onReturn as the return
     * callback.
     */
    private class ReturnFromBrowserFactory(
        private val activity: Activity
    ) : (ScreenNode, () -> Unit) -> ExternalRedirectHandler {
        override fun invoke(screen: ScreenNode, onReturn: () -> Unit): ExternalRedirectHandler {
            return ExternalRedirectHandler(
                activity = activity,
                flow = screen,
                mode = ExternalRedirectHandler.RedirectMode.RETURN_FROM_BROWSER,
                returnCallback = onReturn
            )
        }
    }
}
