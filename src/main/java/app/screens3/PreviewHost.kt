/*
 * Runs a preview flow whose attach adds a NavHostActivityDelegate child showing a detail message
 * built from the activity. When that child is dismissed, the host navigates to the screen-three
 * route and clears the stack. Back callbacks go to a private BackPressHandler. The factory adds a
 * ContentViewModel bound to this host.
 */
package app.screens3

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.content2.ContentViewModel
import app.data3.Details
import app.message.Message2
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation14.NavigationConfig
import app.navigation15.ScreenThreeGraph
import ui.host.NavHostActivityDelegate

class PreviewHost(
    private val activity: Activity,
    private val launcher: CacheRecord.ActionUiState,
    store: NavigationConfig
) : BaseScreen(store),
    BackHandler, ContentViewModel.ContentHost {
    private val backCallbacks = BackPressHandler()

    /**
     * Base handling runs first. Only a NavHostActivityDelegate child triggers navigation, and
     * nothing happens without a controller.
     */
    override fun onChildDismissed(screen: ScreenNode) {
        super.onChildDismissed(screen)
        if (screen is NavHostActivityDelegate) {
            navControllerOrNull?.let { NavigationUtils.navigateAndClear(it,
                this,
                ScreenThreeGraph.ScreenThreeRoute.ScreenThreeRouteObject
            ) }
        }
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backCallbacks.onBackPressed(callback)
    }

    override fun bindDestination(route: NavRoute, callback: BackCallback) {
        backCallbacks.registerAction(route, callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ContentViewModel::class.java) -> {
                ContentViewModel(this)
            }

            else -> super.create(modelClass)
        } as T
    }

    /**
     * Unlike the other hosts, attach here neither binds a back route nor navigates.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // The child delegate is given the launcher's progress, not the launcher itself.
        this.addChild(
            NavHostActivityDelegate(
                activity, Message2.Typed.Detail(Details(activity)),
                launcher.progress
            )
        )
    }
}
