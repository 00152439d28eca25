/*
 * Hosts a navigation flow that opens the exchange route on attach and moves on to wallet and
 * insights routes. It also builds the two preview view models and shows info dialogs for them.
 * Back handling goes to a BackPressHandler, and dialogs and URIs go to a BasePresenter whose view
 * is bound during attach. selectRecord stores the ConsentRecord that PreviewViewModel later
 * receives, so it has to run before that model is created. openPreview leaves a flag in the
 * exchange entry's saved state and then pops back to that entry.
 */
package alvovex

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.finance.Resource
import app.model9.ConsentRecord
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.preview3.PreviewRouter
import app.preview3.PreviewViewModel
import app.preview3.SavedPreviewViewModel
import app.preview3.SavedRouter
import app.rationale.BasePresenter
import app.screen.ScreenInfo
import app.screens2.RouteRegistrar
import app.strings.StringIds2
import app.strings.StringLookup
import base.BaseScreen
import java.net.URI

class AlvoVexFragment(
    private val activity: Activity
    ) : ScreenNode(), BackHandler, BaseScreen.BaseHost, SavedRouter,
    PreviewRouter {

    /**
     * Keeps the back callbacks and per-route guards registered through registerBackPressedCallback
     * and registerRoute.
     */
    private val navigationDelegate = BackPressHandler()
    /**
     * Shows dialogs and opens URIs; it gets its view from bindDelegate, which attach calls.
     */
    private val dialogDelegate = BasePresenter()
    /**
     * selectRecord must run before create builds a PreviewViewModel. Reading this lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var accountDetails: ConsentRecord

    /**
     * The guard is registered before navigating, so it is in place once the exchange route is
     * shown.
     */
    private fun openStartScreen() {

        val exchangeRoute = RouteRegistrar.Route.Destinations.ExchangeRoute

        registerRoute(
            route = exchangeRoute,
            action =NavigationGuard.PopAndNotifyGuard(
                this::requireNavController,
                this@AlvoVexFragment
            )
        )

        // With no nav controller the guard stays registered but no navigation happens.
        this@AlvoVexFragment.navControllerOrNull?.let { controller ->
            NavigationUtils.navigateTo(
                navController = controller,
                host = this@AlvoVexFragment,
                route = exchangeRoute
            )
        }
    }

    /**
     * Registers the wallet guard and navigates to the wallet route, in the same order as
     * openStartScreen.
     */
    override fun showLoading() {

        val walletRoute = RouteRegistrar.Route.Destinations.WalletRoute

        // Back on the wallet route is routed through openPreview instead of a plain pop.
        registerRoute(
            route = walletRoute,
            action =NavigationGuard.PopIfRouteGuard(
                this::requireNavController,
                this::openPreview
            )
        )

        this@AlvoVexFragment.navControllerOrNull?.let { controller ->
            NavigationUtils.navigateTo(
                navController = controller,
                host = this@AlvoVexFragment,
                route = walletRoute
            )
        }
    }

    override fun registerBackPressedCallback(callback: OnBackPressedCallback) {
        navigationDelegate.registerBackPressedCallback(callback)
    }

    override fun registerRoute(route: NavRoute, action: BackCallback) {
        navigationDelegate.registerRoute(route, action)
    }

    override fun openUri(uri: URI?){
        dialogDelegate.openUri(uri)
    }

    /**
     * Each destroyed model pops one back stack entry if a controller exists; only
     * SavedPreviewViewModel also ends the flow through closeFlow.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        navControllerOrNull?.run {
            popBackStack()
        }

        if (viewModel is SavedPreviewViewModel) {
            closeFlow()
        }
    }

    fun showDialog(
        dialogMessage: Int,
        models: List<Resource?>,
        screen: ScreenInfo,
        value: List<Any>? = null
    ) {
        dialogDelegate.showDialog(dialogMessage,models,screen,value)
    }

    /**
     * The record is stored before navigating, so a PreviewViewModel built afterwards through
     * create receives it.
     */
    override fun selectRecord(accountDetails: ConsentRecord) {
        this@AlvoVexFragment.accountDetails = accountDetails

        this@AlvoVexFragment.navControllerOrNull?.run {
            NavigationUtils.navigateTo(
                navController = this@run,
                host = this@AlvoVexFragment,
                route = RouteRegistrar.Route.Destinations.InsightsRoute
            )
        }
    }

    /**
     * The cast holds because createModel only returns when modelClass is SavedPreviewViewModel,
     * PreviewViewModel or a supertype of one of them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
          // isAssignableFrom also matches supertypes. For example, ViewModel::class.java takes
          // this first branch and yields a SavedPreviewViewModel, so the order of the checks
          // decides the result.
          return if (modelClass.isAssignableFrom(SavedPreviewViewModel::class.java)) {
            // savedState is null when there is no controller or no current back stack entry.
            SavedPreviewViewModel(
                router = this,
                savedState = this@AlvoVexFragment.navControllerOrNull?.run { currentBackStackEntry?.run { savedStateHandle } }
            )
        } else if (modelClass.isAssignableFrom(PreviewViewModel::class.java)) {
            PreviewViewModel(
                router = this,
                config = accountDetails
            )
          } else {
              // Any other class fails with a message built from the looked-up text plus the
              // class's simple name.
              throw IllegalArgumentException(StringLookup.lookup(39786) + modelClass.simpleName)
          }
    }


    /**
     * The base attach runs first, then the dialog delegate gets this node as its view, and only
     * then does the first route open.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        bindDelegate(this@AlvoVexFragment)
        openStartScreen()
    }

    /**
     * The flag is written before the pop, so the exchange entry already holds it when it returns
     * to the top. With inclusive = false the exchange entry itself stays on the stack.
     */
    override fun openPreview() {
        navControllerOrNull?.run {
            getBackStackEntry(RouteRegistrar.Route.Destinations.ExchangeRoute.route)
                ?.savedStateHandle?.set(StringLookup.lookup(39787),true)
        }
        navControllerOrNull?.run {
            NavigationUtils.popBackStackTo(
                navController = this@run,
                targetRoute = RouteRegistrar.Route.Destinations.ExchangeRoute,
                inclusive = false
            )
        }
    }

    fun bindDelegate(view: ScreenNode){
        dialogDelegate.setView(view)
    }

    /**
     * Picks the dialog by view model type; any other type shows nothing.
     */
    override fun openRoot(viewModel: ViewModel) {
        if (viewModel is SavedPreviewViewModel){
            showDialog(
                dialogMessage = StringIds2.psd2OverviewInfo,
                models = listOf(
                    Resource(
                        title = activity.getString(StringIds2.psd2OverviewInfoTitle),
                        category = activity.getString(StringIds2.psd2OverviewInfoText),
                    )
                ),
                screen = ScreenInfo.PSD2_OVERVIEW_MORE_INFO
            )
        }
        else if (viewModel is PreviewViewModel) {
            // listOfNotNull drops the optional entry when it is null. A required consent gives
            // four resources, and a non-required one gives five.
            showDialog(
                dialogMessage = StringIds2.psd2DetailInfo,
                models = listOfNotNull(
                    Resource(
                        title = activity.getString(StringIds2.psd2DetailInfoFirstTitle),
                        category = activity.getString(StringIds2.psd2DetailInfoFirstText)
                    ),
                    Resource(
                        title = activity.getString(StringIds2.psd2DetailInfoSecondTitle),
                        category = activity.getString(StringIds2.psd2DetailInfoSecondText)
                    ),
                    Resource(
                        title = activity.getString(StringIds2.psd2DetailInfoThirdTitle),
                        category = activity.getString(StringIds2.psd2DetailInfoThirdText)
                    ),
                    Resource(
                        title = activity.getString(StringIds2.psd2DetailInfoFourthTitle),
                        category = activity.getString(StringIds2.psd2DetailInfoFourthText)
                    ),
                    // Only shown when the consent is not required
                    viewModel.getConfig().takeUnless { it.required }?.let {
                        Resource(
                            title = activity.getString(StringIds2.psd2DetailInfoOptionalTitle),
                            category = activity.getString(StringIds2.psd2DetailInfoOptionalText)
                        )
                    }
                ),
                screen = ScreenInfo.PSD2_DETAIL_MORE_INFO
            )
        }
    }
}
