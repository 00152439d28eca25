/*
 * Drives a personal-info navigation flow as a screen node: attaching it registers a back guard for
 * the first route and then navigates there, and view-model callbacks move it to other routes or
 * finish the graph. onFilterChanged stores the profile and account id that createModel later hands
 * to AccountViewModel, so that callback must run before that model is built. All back handling
 * goes through one shared BackPressHandler.
 */
package app.personalinfo.nav

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.legal.LegalFlowFactory
import app.model13.Booking
import app.model13.RepresenteeType
import app.navigation.base.NavRoute
import app.navigation13.findGraph
import app.navigation13.navigateTo
import app.navigation13.popBackStackTo
import app.navigation7.Route
import app.strings.StringLookup
import app.viewmodel2.AccountViewModel
import app.viewmodel2.ItemListViewModel

internal class PersonalInfoNavigator(private val activity: Activity) : ScreenNode(),
    BackHandler, ItemListViewModel.ItemListCallbacks, AccountViewModel.AccountView {

    /**
     * Holds both the route-bound back actions from attachObserver and the raw callbacks from
     * addBackPressedCallback.
     */
    private val backPressDelegate = BackPressHandler()

    /**
     * Assigned only in onFilterChanged; building AccountViewModel before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userProfile: Booking
    private lateinit var accountId: String


    override fun attach(host: NavigationHost) {
        super.attach(host)
        setupNavigation()
    }

    private fun setupNavigation() {
        // The guard is registered before navigating, so the first route is guarded as soon as it
        // is shown.
        attachObserver(
            Route.FirstRoute,
            NavigationGuard.PopAndNotifyGuard({ navController }, this)
        )
        navControllerOrNull?.navigateTo(this, Route.FirstRoute)
    }

    override fun setSyncEnabled(enabled: Boolean) {
        // True finishes the whole graph, while false moves on to the third route.
        if (enabled) {
            findGraph().finish()
        } else {
            navControllerOrNull?.navigateTo(this, Route.ThirdRoute)
        }
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        backPressDelegate.onBackPressed(callback)
    }

    override fun attachObserver(route: NavRoute, callback: BackCallback) {
        backPressDelegate.registerAction(route, callback)
    }

    override fun onFilterChanged(userProfile: Booking, accountId: String) {
        this.userProfile = userProfile
        this.accountId = accountId

        navControllerOrNull?.navigateTo(this, Route.SecondRoute)
    }

    override fun onItemSubmitted(caseId: String, userRole: RepresenteeType, accountId: String) {
        val legalFlow = LegalFlowFactory(
            activity = activity,
            userRole = userRole,
            caseId = caseId,
            accountId = accountId
        )
        addChild(NestedNavigator.create(legalFlow))
    }

    override fun retry() {
        // The flag goes into the first route's saved state before the pop, so that screen finds it
        // when it returns; inclusive = false keeps the first route on the stack.
        navControllerOrNull?.getBackStackEntry(Route.FirstRoute.route)
            ?.savedStateHandle?.set(StringLookup.lookup(43537), true)
        navControllerOrNull?.popBackStackTo(Route.FirstRoute, inclusive = false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            modelClass.isAssignableFrom(ItemListViewModel::class.java) -> {
                // This is null when there is no controller or current entry, and the model gets
                // null in that case.
                val itemListSavedState = navControllerOrNull?.currentBackStackEntry?.savedStateHandle
                ItemListViewModel(this, itemListSavedState)
            }
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> {
                AccountViewModel(
                    view = this,
                    settings = userProfile,
                    accountId = accountId
                )
            }
            else -> throw IllegalArgumentException(StringLookup.lookup(43533) + modelClass.simpleName)
        }
    }

    override fun onViewModelDestroyed(model: ViewModel) {
        // Each destroyed model pops one entry, and only ItemListViewModel also dismisses this
        // node.
        navControllerOrNull?.popBackStack()
        if (model is ItemListViewModel) {
            dismiss()
        }
    }
}
