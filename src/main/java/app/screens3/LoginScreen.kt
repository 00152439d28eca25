/*
 * Coordinates a login flow with no URI or permission routing. DetailViewModel and ResultViewModel
 * are built with this screen as their navigator, showCategory pushes an identity-verification
 * child, and onChildDismissed decides what happens when a child closes. On attach it guards and
 * opens SecondRoute.
 */
package app.screens3

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.instruction.Instruction
import app.model16.DocumentCategory
import app.navigation13.navigateTo
import app.navigation13.navigateToDestination
import app.navigation14.NavigationConfig
import app.navigation15.AppNavGraph4
import app.viewmodel9.DetailViewModel
import app.viewmodel9.ResultViewModel
import identity.verification.IdentityFlowFragment
import model3.AccountEvent

class LoginScreen(
    private val activity: Activity,
    private val flowConfig: CacheRecord.ActionUiState,
    private val dependencies: Instruction,
    navConfig: NavigationConfig
) : BaseScreen(navConfig),
    BackHandler by BackPressHandler(),
    DetailViewModel.DetailNavigator,
    ResultViewModel.ResultNavigator {

    /**
     * A child carrying a non-null pendingResult takes priority: the result is forwarded with
     * setPendingResult and this screen dismisses itself. Only when that did not happen does a
     * dismissed IdentityFlowFragment navigate back to FirstRoute. A child that is both types and
     * has a pending result therefore never triggers that navigation.
     */
    override fun onChildDismissed(childFragment: ScreenNode) {
        super.onChildDismissed(childFragment)
        var shouldLogout = false
        if (childFragment is ResultHolder) {
            val screen = childFragment.pendingResult
            if (screen != null) {
                shouldLogout = true
                setPendingResult(screen)
                dismiss()
            }
        }
        if (!shouldLogout && childFragment is IdentityFlowFragment) {
            navControllerOrNull?.navigateToDestination(this, AppNavGraph4.Route.FirstRoute)
        }
    }

    override fun showCategory(docType: DocumentCategory) {
        // The Instruction held as dependencies becomes the child's config, and the ActionUiState
        // held as flowConfig becomes its sessionId.
        addChild(
            IdentityFlowFragment.newInstance(
                activity = activity,
                config = dependencies,
                mode = docType,
                sessionId = flowConfig
            )
        )
    }

    /** A blocking error from either view model closes this screen, as [logEvent] does. */
    override fun onAction(event: AccountEvent.ErrorEvent) = logEvent(event)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branch order matters for supertype requests: because isAssignableFrom also matches
        // supertypes, asking for ViewModel::class.java returns a DetailViewModel, never a
        // ResultViewModel.
        if (modelClass.isAssignableFrom(DetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DetailViewModel(this) as T
        } else if (modelClass.isAssignableFrom(ResultViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ResultViewModel(this) as T
        }
        return super.create(modelClass) as T
    }

    override fun onAttach(host: NavigationHost?) {
        super.onAttach(host)
        val route = AppNavGraph4.Route.SecondRoute
        this.attachAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        navControllerOrNull?.navigateTo(this, route)
    }
}
