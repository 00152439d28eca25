/*
 * Shows the list of download options as a navigation node. On attach it registers a pop-and-notify
 * back guard for the first destination and navigates there, and it builds the options view model
 * from the action kinds. Each category the user picks adds a child ExportFragment that receives
 * the account list. When the options model is destroyed, this node pops the back stack and
 * detaches.
 */
package app.export

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.account6.Account
import app.action.ActionKind
import app.data4.DocumentCategory
import app.download.DownloadOptionsViewModel
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation8.NavGraphRoutes
import app.strings.bk_2

class ExportListFragment(
    private val activity: Activity,
    private val categories: List<ActionKind>,
    private val consentAwareCategories: List<Account>
) : ScreenNode(), BackHandler, DownloadOptionsViewModel.Navigator  {

    private val backHandler = BackPressHandler()

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }

    override fun selectCategory(category: DocumentCategory) {
        // Each pick adds a new child, and the child receives the account list, not the action
        // kinds.
        val next = ExportFragment(activity, category, consentAwareCategories)
        addChild(next)
    }

    override fun bindExportAction(
        route: NavRoute,
        callback: BackCallback
    )  {
        backHandler.registerAction(route, callback)
    }

    override fun onViewModelDestroyed(viewModel: ViewModel) {
        // The back stack is popped for every destroyed model, but only a DownloadOptionsViewModel
        // also dismisses this node.
        getNavControllerOrNull()?.popBackStack()
        when (viewModel) {
            is DownloadOptionsViewModel -> {
                detach()
            }
            else -> {}
        }

    }

    /**
     * Creates the view model based on the given class.
     *
     * @param modelClass The class of the view model to create.
     *
     * @return The created view model.
     *
     * @throws IllegalArgumentException If the view model class is unknown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            // Any class that DownloadOptionsViewModel is assignable to, ViewModel included, yields
            // this model; any other class throws.
            modelClass.isAssignableFrom(DownloadOptionsViewModel::class.java) ->
                DownloadOptionsViewModel(this, categories)
            else -> throw IllegalArgumentException(bk_2.a(48495) + modelClass.simpleName)
        }
    }

    override fun attach(navigationHost: NavigationHost) {
        super.attach(navigationHost)
        // The guard is bound before navigating. With no nav controller, nothing is navigated and
        // the node stays attached.
        NavGraphRoutes.Destination.FirstDestination.instance.let { route ->
            bindExportAction(route, NavigationGuard.PopAndNotifyGuard(::getNavController, this))
            getNavControllerOrNull()?.let { nc ->
                NavigationUtils.navigateTo(nc, this@ExportListFragment, route)
            }
        }
    }

}
